/*
 * Forwards clicks on external content to the owning fragment's handler, along with that fragment's
 * current journey model.
 */
package talnolor

import de.talnolor.model.ExternalContent
import de.talnolor.utils.handleExternalContentClick

class ExternalContentClickHandler(val owner: IndividualTransportDetailsFragment) :
    (ExternalContent) -> Unit {
    override fun invoke(it: ExternalContent) {
        owner.handleExternalContentClick(it, journeyModel = owner.journeyModel)
    }
}
