/*
 * Journey details screen with fixed action rules and a stop-click listener. requestTrainInfo
 * builds a request starting at a stop, chooses its time and opens the resulting screen.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.model.Stop
import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.LocalDateTime

open class MyTrainFragment : JourneyDetailsScreen() {

    init {
        setScreenTitle(R.string.haf_nav_title_mytrain)
    }

    final override fun shouldShowTakeAsMyTrain(): Boolean {
        return false
    }

    final override fun shouldShowUseAsDeparture(): Boolean {
        return MainConfig.instance.getBoolean("MY_TRAIN_SHOW_USE_AS_DEPARTURE", false)
    }

    final override fun createListener(): JourneyDetailsAdapter.StopClickListener {
        return TrainActionsMenuListener(this)
    }

    fun requestTrainInfo(stop: Stop, departure: Boolean) {
        val builder = JourneyRequestConfig.Builder()
        builder.setStartLocation(stop.location)
        val time = DateTimeUtils.nowAsSystemDateTime()
        val date = journey?.stops?.departureDate
        val location = if (departure) stop.departureTime else stop.arrivalTime
        val dateTime: LocalDateTime
        // location holds the stop's departure or arrival time, as picked by departure. Four cases
        // follow. No date and no stop time gives now. A stop time alone uses today's date, e.g.
        // now 09:30 and arrival 14:05 gives today at 14:05. A date alone keeps the current clock
        // time. Both together go through withSlot.
        if (date == null) {
            dateTime = if (location == null) {
                time
            } else {
                LocalDateTime(time.date, location.time)
            }
        } else {
            dateTime = if (location == null) {
                LocalDateTime(date, time.time)
            } else {
                date.withSlot(location)
            }
        }

        builder.setRequestTime(dateTime)
        builder.departure = departure
        // Journey and reference stop are attached only when LOCATIONINFO_SHOW_FEEDER_AND_FETCHER
        // is enabled.
        if (MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_FEEDER_AND_FETCHER", false)) {
            builder.journey = journey
            builder.referenceStop = stop
        }

        val screen = TabFragmentFactory.createForRequest(null, builder.build(), false)
        ViaRequestNavigator.of(this).showScreen(screen, 7)
    }
}
