/*
 * Scrolls the list to three items above the first visible index, so index 5 goes to 2.
 */
package talnolor

class ScrollUpActionCoroutine(
    private val scrollState: ListScrollState
) {
    suspend operator fun invoke() {
        val i = scrollState.firstVisibleIndex()
        ListScrollState.scrollToIndex(scrollState, i - 3)
    }

}
