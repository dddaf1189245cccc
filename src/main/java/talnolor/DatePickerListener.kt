package talnolor

/**
 * Keeps the selected time of day and replaces only the date, then redraws.
 */
class DatePickerListener(val owner: DateTimeSelector) : DateSelectionListener {
    override fun onDateSelected(date: LocalDate2) {
        owner.selectedDateTime = DateTime(date, owner.selectedDateTime.time)
        owner.refreshUi()
    }

}
