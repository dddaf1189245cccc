/*
 * Shows an alert dialog with a calendar date picker and departure and arrival radio buttons,
 * starting from the given date or today. When set to zero or more before showDialog, minOffset and
 * maxOffset limit the selectable dates to that many days from now. OK reports the picked year, the
 * 1-based month, the day and the departure choice to the result handler. Cancelling the dialog
 * calls onCanceled, while the Cancel button only closes it.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog

import de.talnolor.common.R
import de.talnolor.utils.DateTimeUtils

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant

class TravelDateDialog(
    val context: Context,
    dv: LocalDate?,
    val resultHandler: DatePickerResultHandler
) {
    /**
     * Assigned in showDialog; reading these views before it runs throws.
     */
    lateinit var datePicker : DatePicker
    lateinit var radioDeparture : RadioButton
    lateinit var radioArrival : RadioButton
    /**
     * Stays set across showDialog calls, is changed by radio clicks, and is the value reported on
     * OK.
     */
    var departureSelected = true

    var dateTime : LocalDate = dv ?: DateTimeUtils.nowAsSystemDateTime().date
    /**
     * -1 leaves the picker unbounded on that side; a value must be set before showDialog to take
     * effect.
     */
    var minOffset = -1
    var maxOffset = -1

    fun showDialog() {

        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.haf_datepicker_dialog,null) as ViewGroup
        datePicker = v.findViewById(R.id.picker_date)
        with (datePicker) {
            calendarViewShown = true
            spinnersShown = false
            // LocalDate months are 1-based while DatePicker months are 0-based, so one is subtracted
            // here and added back on OK.
            updateDate(dateTime.year, dateTime.monthNumber - 1, dateTime.dayOfMonth)
            // Each bound is the current time shifted by the offset in days, for example 0 for now
            // or 30 for thirty days ahead.
            if (minOffset > -1) minDate = dayOffsetToMillis(minOffset)
            if (maxOffset > -1) maxDate = dayOffsetToMillis(maxOffset)
        }


        radioDeparture = v.findViewById(R.id.radio_departure)
        radioDeparture.isChecked = departureSelected
        radioArrival = v.findViewById(R.id.radio_arrival)
        radioArrival.isChecked = !departureSelected

        // Both buttons share one handler, which re-reads the departure button's state after each
        // click.
        radioDeparture.setOnClickListener { onRadioChecked(it) }
        radioArrival.setOnClickListener{ onRadioChecked(it) }

        with(builder) {
            setView(v)
            setPositiveButton(R.string.haf_ok) { _, _ ->
                resultHandler.onDateSelected(
                    datePicker.year,
                    datePicker.month + 1,
                    datePicker.dayOfMonth,
                    departureSelected
                )
            }
            setNegativeButton(R.string.haf_cancel) { _, _ -> }
            setOnCancelListener { resultHandler.onCanceled() }
        }

        val d = builder.create()
        d.show()
    }

    fun onRadioChecked(view: View) {
        if (view === radioDeparture || view === radioArrival) {
            // departureSelected mirrors the departure button whichever of the two was clicked.
            departureSelected = radioDeparture.isChecked
        }
    }

    companion object {
        // Milliseconds from the epoch to the current time shifted by the given number of days
        @JvmStatic
        fun dayOffsetToMillis(days: Int) : Long =
            (DateTimeUtils.now().plus(days, DateTimeUnit.DAY, TimeZone.currentSystemDefault()) -
                LocalDateTime(1970, 1, 1, 0, 0).toInstant(TimeZone.UTC))
                .inWholeMilliseconds
    }
}
