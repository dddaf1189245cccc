/*
 * Fills a lazy list with up to two sections, each a status header followed by one row per element;
 * first rows receive the content callback, second rows do not.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import de.rendavia.mobility.subscription.ui.StatusItemComposables

class SectionListContent(
    private val content: (Any?) -> Unit,
    private val onAction: OfferSource,
    private val firstItems: List<Any?>,
    private val secondItems: List<Any?>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // An empty list emits neither header nor rows, so two empty lists produce no items.
        if (firstItems.isNotEmpty()) {
            scope.item(content = StatusItemComposables.activeStatusLambda)

            scope.items(firstItems) { item ->
                FirstSectionItem(item, content, onAction)
            }
        }

        if (secondItems.isNotEmpty()) {
            scope.item(content = StatusItemComposables.pastStatusLambda)

            scope.items(secondItems) { item ->
                SecondSectionItem(item, onAction)
            }
        }
    }
}
