/*
 * Scrolls to the item three positions after the first visible one.
 */
package talnolor

private class ScrollDownContinuation2(private val scrollState: ListScrollState) {

    suspend fun run() {
        val current = scrollState.firstVisibleItemIndex
        scrollState.scrollToItem(current + 3)
    }
}
