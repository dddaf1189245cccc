package talnolor

/**
 * Receives the result of a [TravelDateDialog]: the picked day (month 1-based) and whether it is a
 * departure date, or that the dialog was cancelled.
 */
interface DatePickerResultHandler {
    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int, departure: Boolean)

    fun onCanceled()
}
