/*
 * Scrolls the list to its last item, swallowing any IllegalArgumentException from the scroll.
 */
package talnolor

suspend fun scrollToLastItem(listState: LazyListState) {

    try {
        listState.scrollToItem(listState.itemCount - 1)
    } catch (ignored: IllegalArgumentException) {
    }

}
