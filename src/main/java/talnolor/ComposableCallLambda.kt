/*
 * Adapts RangeSelectionContent to a two-argument callable: the first argument must be a UiComposer
 * and the second a Number, or the casts throw ClassCastException, and every other input is a
 * captured field passed through unchanged.
 */
package talnolor

class ComposableCallLambda(
    val int1: Long?,
    val int2: Long?,
    val long1: Long,
    val int3: Int,
    val function2: TwoArgFunction<Long, Long, Unit>,
    val function2OnValueChanged: UnaryFunction<Long?, Unit>,
    val timeParser: TimeParser,
    val valueRange: ValueRange,
    val formatter: DisplayFormatter,
    val selectionFilter: SelectionFilter,
    val colors: PickerColors,
    val changed: Int,
    val changedFlags: Int,
) : TwoArgFunction<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as UiComposer
        (p2 as Number).toInt()
        // The changed value is OR-ed with 1 before updateChangedFlags, so its lowest bit is always
        // set; for example changed = 6 becomes 7.
        RangeSelectionContent(
            int1, int2, long1, int3, function2, function2OnValueChanged, timeParser, valueRange, formatter,
            selectionFilter, colors, composer, updateChangedFlags(changed or 1), updateChangedFlags(changedFlags)
        )
    }

}
