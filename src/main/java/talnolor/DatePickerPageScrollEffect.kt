/*
 * Scrolls a lazy list to the target month's index, unless a scroll is already running or the list
 * already shows that index.
 */
package talnolor

class DatePickerPageScrollEffect(
    private val state: LazyListState,
    private val targetMonth: Int,
) {
    suspend operator fun invoke() {
        if (state.scrollStatus.isInProgress()) {
            return
        }
        val currentMonth = state.currentIndex()
        if (currentMonth == targetMonth) return
        LazyListState.scrollTo(state, targetMonth)
    }
}
