/*
 * Snaps the list, without animation, to the item just above the first visible one.
 */
package talnolor

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollUpCoroutine(lazyListState: LazyListState) {
    lazyListState.apply {
        val targetIndex = firstVisibleItemIndex - 1
        scrollToItem(targetIndex)
    }
}
