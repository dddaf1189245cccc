/*
 * Fills a lazy list: one header item always comes first, and when showHeader is true the entries
 * after the first are added as items with no content type.
 */
package talnolor

import androidx.compose.foundation.lazy.LazyListScope

internal class LazyListContentBuilder(
    private val selectedId: Long,
    private val onItemClick: () -> Unit,
    private val items: List<*>,
    private val showHeader: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            ListHeaderContent(selectedId = selectedId, items = items, showHeader = showHeader, onItemClick = onItemClick)
        }

        if (showHeader) {
            // All entries after the first one are listed below the header
            val subItems = items.drop(1)
            scope.items(
                count = subItems.size,
                contentType = { _: Int -> null },
                itemContent = ItemsContent(subItems, selectedId)
            )
        }
    }
}
