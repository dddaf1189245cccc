/*
 * One function object whose behaviour is chosen by kind. Kind 0 stores the value as a
 * LiveJourneyAnimator's follow mode; any other kind turns a Nextbike booking's bike number into a
 * localized string.
 */
package talnolor

import de.talnolor.booking.service.NextbikeBookingStateProperties
import de.talnolor.spf.R
import de.talnolor.spf.viewmodel.NextbikeBookingDetailsViewModel

class DispatchingCallback(private val kind: Int, private val target: Any?) : Function1<Any?, Any?> {
    /**
     * The target must match the kind, or the cast throws; the kind 0 branch is an assignment and
     * so returns Unit.
     */
    override operator fun invoke(value: Any?): Any? = when (kind) {
        0 -> { ((target as LiveJourneyAnimator)).followMode = (value as FollowMode?) }
        else -> { (target as NextbikeBookingDetailsViewModel).formatter.let { formatter -> (value as NextbikeBookingStateProperties?)?.bikeNumber.let { bikeNumber -> formatter.context.getString(R.string.haf_xbook_nextbike_no, *arrayOf(bikeNumber)) } } }
    }
}
