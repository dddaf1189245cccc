/*
 * Routes one callback by classId. Id 0 takes a Throwable and builds and shows a throwable dialog
 * for the ErrorDialogHost target. Any other id consumes an Event, and when it yields
 * NearbyJourneyParams, shows a train flyout on the MapViewModel target.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.utils.livedata.Event
import de.tickeos.mobile.android.R

internal class ActionHandler5(private val classId: Int, private val target: Any?) : Function1<Any?, Any?> {
    override operator fun invoke(o: Any?): Any? {
        when (classId) {
            0 -> {
                val th = o as Throwable
                val owner = target as ErrorDialogHost
                val throwable = AlertDialogFactory.createThrowableDialog(owner.isoParser, th)
                throwable.h(R.string.eos_ms_dialog_set, ErrorDialogListener(owner))
                throwable.m()
                return null
            }

            else -> {
                // The event is consumed before the null check. A null result leaves the model
                // unchanged and still returns Unit.
                val nearbyJourneyParams = (o as Event<*>).consume() as NearbyJourneyParams?
                if (nearbyJourneyParams != null) {
                    val model = target as MapViewModel
                    // Clears the selection before the flyout is shown.
                    model.select(null)
                    model.showFlyout(FlyoutContent.Train(nearbyJourneyParams))
                }
                return Unit
            }
        }
    }
}
