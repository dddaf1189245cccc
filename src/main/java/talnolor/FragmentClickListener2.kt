/*
 * Handles a click by checking whether location is available for the clicked view's context. If it
 * is, the fragment's position resolver starts on a new thread. If not, an END_USAGE action built
 * from UsageActionLambda(1, null) is dispatched to the fragment's usage view model.
 */
package talnolor

import android.view.View
import de.talnolor.positioning.CurrentPositionUtils
import de.talnolor.utils.CurrentPositionResolver

class FragmentClickListener2(
    private val fragment: BikeBookingDetailsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = v.context
        if (CurrentPositionUtils.isLocationAvailable(context)) {
            val positionResolver: CurrentPositionResolver = fragment.positionResolver.value as CurrentPositionResolver
            positionResolver.startOnNewThread()
        } else {
            fragment.getUsageViewModel().dispatch("END_USAGE", UsageActionLambda(1, null))
        }
    }
}
