package talnolor

import de.talnolor.utils.handleExternalContentClick
import haf.MapFragment as MapScreenFragment

/**
 * Passes a clicked [de.talnolor.model.ExternalContent] on to [handleExternalContentClick], together
 * with the current value of the host's view screen.
 */
class ExternalContentClickHandler4(
    private val clickHandler: MapFragment,
    private val host: MapScreenFragment,
) : (de.talnolor.model.ExternalContent) -> Unit {
    override fun invoke(extContent: de.talnolor.model.ExternalContent) {
        // Read at click time, so the current view screen location is passed, possibly null.
        val viewScreenTarget = host.viewScreen.location.value as de.talnolor.model.Location?
        val host = clickHandler
        host.handleExternalContentClick(extContent, viewScreenTarget)
    }
}
