/*
 * Opens the journey details screen from the main map screen. It packs the journey into a new
 * argument bundle using the host activity, then shows the screen through the navigator.
 */
package talnolor

import android.os.Bundle
import de.talnolor.model.Journey

class JourneyDetailOpener(private val receiver: MainMapScreen) : (Journey) -> Unit {

    override fun invoke(journey: Journey) {
        val activity = receiver.requireActivity()
        val screen = JourneyDetailsScreen().also {
            it.arguments = Bundle().apply {
                writeJourneyArguments(this, activity, journey)
            }
        }
        ViaRequestNavigator.from(receiver).show(screen, 7)
    }
}
