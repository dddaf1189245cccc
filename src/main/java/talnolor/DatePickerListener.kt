/*
 * Applies a picked date to the owner while keeping its time of day, then refreshes its UI.
 */
package talnolor

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

class DatePickerListener(val owner: DateTimeSelector) : DateSelectionListener {
    override fun onDateSelected(date: LocalDate) {
        owner.selectedDateTime = LocalDateTime(date, owner.selectedDateTime.time)
        owner.refreshUi()
    }

}
