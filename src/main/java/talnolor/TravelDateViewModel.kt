/*
 * Holds the state of a travel date picker, built from a Bundle of arguments. That state covers
 * whether the arrival/departure choice is shown, the departure flag, the selected date-time and
 * the selectable date range. Missing arguments fall back to showing the choice, arrival (false),
 * the current system date-time, and 730 days on each side of today. uiState is derived from the
 * departure flag and the arrive-now argument.
 */
package talnolor

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.getJsonXParcelable
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.atStartOfDayIn
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.viewmodel.BundledAndroidViewModel

/**
 * 旅行日期ViewModel
 * ARG_SHOW_ARRDEP(是否显示到达/出发)
 * ARG_IS_DEPARTURE（出发 or 到达）
 * ARG_SELECTED_DATETIME（日期时间）
 * ARG_MIN_DATE_OFFSET
 * ARG_MAX_DATE_OFFSET
 * ARG_SUPPORT_ARRIVE_NOW
 */
class TravelDateViewModel(application: Application, args: Bundle) : BundledAndroidViewModel(application, args) {
    val showArrDep = MutableLiveData<Boolean>(args.getBoolean("ARG_SHOW_ARRDEP", true))
    val isDeparture = MutableLiveData<Boolean>(args.getBoolean("ARG_IS_DEPARTURE"))
    /**
     * This is the same MutableLiveData instance as isDeparture, so a write through either name
     * reaches uiState.
     */
    val departureFlag = isDeparture
    val selectedDateTime = run {
        val dateTime = args.getJsonXParcelable("ARG_SELECTED_DATETIME", LocalDateTime.serializer())
        // Uses the current system date-time when the argument is absent or decodes to null.
        MutableLiveData<LocalDateTime>(dateTime ?: DateTimeUtils.nowAsSystemDateTime())
    }
    val selectedDateTimeState: MutableLiveData<LocalDateTime> = selectedDateTime

    // Selectable range as epoch milliseconds at the start of the first and last day
    val dateRange = run {
        val now = DateTimeUtils.nowAsSystemDateTime()
        // An absent offset reads as -1, and any negative value falls back to 730 days. An offset
        // of 0 is kept and pins that end of the range to today.
        val minDateOffset = args.getInt("ARG_MIN_DATE_OFFSET", -1).takeIf { it >= 0 } ?: DEFAULT_MIN_DATE_OFFSET
        val maxDateOffset = args.getInt("ARG_MAX_DATE_OFFSET", -1).takeIf { it >= 0 } ?: DEFAULT_MAX_DATE_OFFSET
        val minDate = now.date.plus(-minDateOffset, DateTimeUnit.DAY)
        val maxDate = now.date.plus(maxDateOffset, DateTimeUnit.DAY)
        // The dates come from system-local now but are turned into instants at UTC midnight. With
        // the default offsets, the range spans from UTC midnight 730 days before today to UTC
        // midnight 730 days after.
        val timeZone = TimeZone.UTC
        MutableLiveData<LongRange>(
            minDate.atStartOfDayIn(timeZone).toEpochMilliseconds()..
                maxDate.atStartOfDayIn(timeZone).toEpochMilliseconds()
        )
    }

    val supportArriveNow = args.getBoolean("ARG_SUPPORT_ARRIVE_NOW", false)

    /**
     * Always true when arrive-now is supported. Otherwise it follows the departure flag, so it is
     * false while arrival is selected.
     */
    val uiState: LiveData<Boolean> = departureFlag.mapLiveData { departure: Boolean -> supportArriveNow || departure }

    companion object {
        private const val DEFAULT_MIN_DATE_OFFSET = 2 * 365
        private const val DEFAULT_MAX_DATE_OFFSET = 2 * 365
    }
}
