/*
 * Click callback that passes the content and the search view model's current map location to
 * handleExternalContentClick; a non-Location value fails the cast.
 */
package talnolor

import de.talnolor.model.ExternalContent
import de.talnolor.model.Location
import de.talnolor.utils.handleExternalContentClick

class ExternalContentClickHandler(val host: MainMapScreen) : (ExternalContent) -> Unit {

    override fun invoke(content: ExternalContent) {
        host.handleExternalContentClick(content, host.getStationSearchViewModel().mapLocation.state.value as Location)
    }
}
