/*
 * Opens a JourneyScreen for each journey it observes. The journey is written into the screen's
 * arguments, with the activity as context, before the screen is pushed through the owner's
 * NavigationHelper.
 */
package talnolor

import android.os.Bundle
import androidx.lifecycle.Observer
import de.talnolor.model.Journey

class JourneyChangedObserver(private val owner: MainMapScreen) : Observer<Journey> {
    override fun onChanged(journey: Journey) {
        // requireActivity throws if the owner is not attached when a value arrives.
        val context = owner.requireActivity()
        val showRequiredNotificationDialog = JourneyScreen()
        showRequiredNotificationDialog.arguments = Bundle().apply {
            JourneyBundleHelper.putJourney(this, context, journey)
        }
        NavigationHelper.from(owner).push(showRequiredNotificationDialog, 7)
    }
}
