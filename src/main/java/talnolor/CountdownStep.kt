/*
 * Each invoke moves the date in valueState back one TimeUnits.dateUnit, then passes the new date
 * to callback.
 */
package talnolor

class CountdownStep(private val callback: (value: CalendarDate) -> Unit, private val valueState: StateHolder) :
    Function0<Unit> {
    override fun invoke() {
        valueState.value = (valueState.value as CalendarDate).plus(-1L, TimeUnits.dateUnit)
        callback(valueState.value as CalendarDate)
    }
}
