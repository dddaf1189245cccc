/*
 * Animates scrolling to a fixed index, passing FlingUtils an adapter over scope and state plus the
 * current row info.
 */
package talnolor

class LazyListAnimateScrollToItem(
    private val state: LazyListState,
    private val index: Int,
) {
    suspend operator fun invoke(scope: ScrollingScope) {
        val adapter = PagedListAdapter(scope, state)
        val rowInfo = (state.layoutInfoState.value as LazyLayoutRow).rowInfo
        FlingUtils.animateToIndex(adapter, index, 100, rowInfo)
    }
}
