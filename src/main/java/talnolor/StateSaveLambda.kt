/*
 * Saves a bounded date picker's state as a five-item list: selected date millis, displayed month,
 * year range start and end, then displayed year; restoring code must read this order.
 */
package talnolor

import androidx.compose.runtime.saveable.SaverScope

object StateSaveLambda : Function2<SaverScope, BoundedDatePickerState, List<Any?>> {
    override fun invoke(
        saverScope: SaverScope,
        boundedDatePickerState: BoundedDatePickerState,
    ) = listOf(
        boundedDatePickerState.getSelectedDateMillis(),
        boundedDatePickerState.getDisplayedMonth(),
        boundedDatePickerState.yearRange.first,
        boundedDatePickerState.yearRange.last,
        boundedDatePickerState.getDisplayedYear(),
    )
}
