/*
 * Runs one of two updates chosen by id. Id 0 stores a SheetState3 in a MutableValue; any other id
 * sets the time on the date-time picker's view model.
 */
package talnolor

import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.LocalDateTime

class ModelUpdateFunction(private val id: Int, private val target: Any?) : UnaryFunction {
	override operator fun invoke(p1: Any?): Any? {
		return when (id) {
			0 -> {
				val state = p1 as SheetState3
				(target as MutableValue<SheetState3>).setValue(state)
				Unit
			}
			else -> {
				val time = p1 as TimeValue
				val viewModel = DateTimePickerFragment.getViewModel(target as DateTimePickerFragment)
				val dateTime = viewModel.dateTime
				val current = dateTime.getValue()
				// Keeps the date of the current value, or the system's current date when no value
				// is set, and joins it with the new time. The result is posted with postValue.
				dateTime.postValue(LocalDateTime((current
						?: DateTimeUtils
						.nowAsSystemDateTime()).datePart(), time))
				Unit
			}
		}
	}
}
