/*
 * Builds a departure title. It uses the real or scheduled time to get an offset, rounds the offset
 * up to whole minutes and picks a departing-in, departing-now or departed-at text, or empty text.
 */
package talnolor

import com.siemens.live.navigation.core.R
import kotlin.math.ceil

class ArrivalDepartureTimeProvider2(
    private val arrivalDepartureTimeDurationCalculator: TimeOffsetProvider,
    private val arrivalDepartureTimeFormatter: TimeFormatter
) : TitleProvider {

    override fun createTitle(arrivalDepartureTimeInfo: DepartureTime, forceArrivalTime: Long?): UiText2 {
        val time = arrivalDepartureTimeInfo.realTime ?: arrivalDepartureTimeInfo.scheduled
        // A non-null forceArrivalTime is used as the offset itself and is not passed to the
        // provider.
        val offset = forceArrivalTime ?: arrivalDepartureTimeDurationCalculator.resolveOffset(time)
        if (offset != null) {
            // Divides by 60,000 and rounds up, so 90,000 gives 2, -30,000 gives 0 (now), and
            // -60,000 gives -1, which takes the departed-at branch.
            val minutes = ceil(offset / 60_000.0).toInt()
            return when {
                minutes > 0 -> UiText2.ResourceText(R.string.title_boarding_departing_in, listOf(minutes))
                minutes == 0 -> UiText2.ResourceText(R.string.title_boarding_departing_now, listOf(minutes))
                else -> arrivalDepartureTimeFormatter.format(time)?.let {
                    UiText2.ResourceText(R.string.title_boarding_departed_at, listOf(it))
                } ?: UiText2.PlainText("")
            }
        }
        return UiText2.PlainText("")
    }
}
