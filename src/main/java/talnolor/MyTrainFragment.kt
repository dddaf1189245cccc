package talnolor

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.model.Stop2
import de.talnolor.utils.DateTimeUtils

open class MyTrainFragment : JourneyDetailsFragment2() {

    init {
        n0(R.string.haf_nav_title_mytrain)
    }

    /**
     * Always hidden on this screen, regardless of configuration.
     */
    final override fun shouldShowTakeAsMyTrain(): Boolean {
        return false
    }

    final override fun shouldShowUseAsDeparture(): Boolean {
        return AppFeatureConfig.g.a("MY_TRAIN_SHOW_USE_AS_DEPARTURE", false)
    }

    final override fun createListener(): JourneyDetailsAdapter.StopClickListener {
        return TrainActionsMenuListener(this)
    }

    /**
     * Opens a request screen for this stop; departure chooses the stop's departure or arrival time
     * and is passed on to the request.
     */
    fun requestTrainInfo(stop: Stop2, departure: Boolean) {
        val builder = TalnolorRequestParamsBuilder()
        builder.d(stop.getLocation())
        val time = InstantConversions.c(DateTimeUtils.now(), SystemTimeZone.Companion.a())
        val date = journey?.stops?.i()
        val location = if (departure) stop.h() else stop.f()
        val dateTime: DateTime
        // The date comes from the journey's stops and the time of day from the stop; whichever is
        // missing falls back to the current time.
        if (date == null) {
            dateTime = if (location == null) {
                time
            } else {
                DateTime(time.b(), location.b())
            }
        } else {
            dateTime = if (location == null) {
                DateTime(date, time.q())
            } else {
                DateTimeBuilders.b(date, location)
            }
        }

        builder.c(dateTime)
        builder.c = departure
        // Journey and stop are attached only when this flag is set.
        if (MainConfig.e.a("LOCATIONINFO_SHOW_FEEDER_AND_FETCHER", false)) {
            builder.f = journey
            builder.g = stop
        }

        val screen = RequestScreenFactory.b(null, builder.b(), false)
        ScreenNavigation.a(this).k(screen, 7)
    }
}
