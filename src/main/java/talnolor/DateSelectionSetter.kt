/*
 * Sets a date picker's selection from UTC milliseconds. A non-null value becomes a canonical date
 * and is stored only if its year falls within yearRange, and otherwise an IllegalArgumentException
 * is thrown; null clears the selection.
 */
package talnolor

class DateSelectionSetter(val holder: BoundedDatePickerState) : Function1<Long?, Unit> {
    override fun invoke(millisUtc: Long?) {
        val selectedDate = holder.selectedDate
        if (millisUtc != null) {
            val date = holder.calendarModel.getCanonicalDate(millisUtc)
            val yearRange = holder.yearRange
            val year = date.year
            if (!yearRange.contains(year)) {
                throw IllegalArgumentException(("The provided date's year (" + year + ") is out of the years range of " + yearRange + ".").toString())
            }
            selectedDate.setValue(date)
        } else {
            selectedDate.setValue(null)
        }
    }
}
