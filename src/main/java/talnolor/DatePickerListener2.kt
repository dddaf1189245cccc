/*
 * Logs an "accepted" tracking event when the dialog is clicked, then copies the picker's selected
 * day into the holder's dateTime as a LocalDate.
 */
package talnolor

import android.content.DialogInterface
import de.talnolor.tracking.Webbug
import kotlinx.datetime.LocalDate

class DatePickerListener2(val holder: TravelDateDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Webbug.trackEvent("datepicker-changed", Webbug.Param("type", "accepted"))

        // Done before reading the fields so that a value still being typed is committed first.
        holder.datePicker.clearFocus()
        holder.dateTime = holder.datePicker.let {
            // DatePicker months are zero-based
            LocalDate(it.year, it.month + 1, it.dayOfMonth)
        }
    }
}
