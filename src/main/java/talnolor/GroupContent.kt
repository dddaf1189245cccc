/*
 * Composable that shows a section-sized spacer and then a card listing trip items with their
 * messages, but only when messages are shown. Both click callbacks are passed through unchanged.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.talnolor.model.ExternalContent

@Composable
fun GroupLvl2Scope.TripItemsAndMessagesList(
    showMessages: Boolean,
    items: List<AbstractDelegate>,
    onItemClickListener: (AbstractDelegate) -> Unit,
    onMessageClickListener: (ExternalContent) -> Unit
) {
    // When showMessages is false, nothing is emitted, not even the spacer.
    if (showMessages) {
        val dimensions = LocalAppTheme.current.dimensions
        Spacing(androidx.compose.foundation.layout.g.f(Modifier, dimensions.spacing.section))
        SurfaceCard {
            ExpandableTripRowWithMessages(
                items = items,
                onItemClickListener = onItemClickListener,
                onMessageClickListener = onMessageClickListener
            )
        }
    }
}
