/*
 * Adds the year-picker grid content. When invoked with an ItemsScope, it bundles every captured
 * picker parameter into one YearPickerContent and adds it to the scope as a composable item block.
 */
package talnolor

internal class ContentLambda13(
    private val scope: YearRange,
    private val bar: BarState,
    private val coroutineScope: CoroutineScope2,
    private val title: String,
    private val contentDescription: String,
    private val minYear: Int,
    private val maxYear: Int,
    private val onYearSelected: (Int) -> Unit,
    private val formatter: YearFormatter,
    private val selectedYearState: YearSelectionState
) : Function1<ItemsScope, Unit> {
    override fun invoke(gridScope: ItemsScope) {
        val receiver = gridScope
        // The item count is read from the captured YearRange each time invoke runs, not when the
        // lambda is built.
        val index = ListEndAccessor.count(scope)
        val ie = YearPickerContent(
            scope,
            bar,
            coroutineScope,
            title,
            contentDescription,
            minYear,
            maxYear,
            onYearSelected,
            formatter,
            selectedYearState
        )
        // The single YearPickerContent instance is wrapped once and handed to addItems for all
        // index items.
        ItemsScope.addItems(receiver, index, ComposableFunction(1040623618, ie, true))
    }
}
