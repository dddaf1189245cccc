/*
 * The body of a composable lambda that renders item through ComposableLambdas.itemContent when
 * Compose does not skip the group.
 */
package talnolor

import androidx.compose.runtime.Composer

class MapScreenContentLambda(private val item: ContentItem?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // item must be non-null here, or !! throws.
            ComposableLambdas.itemContent.invoke(item!!, composer, 0)
        }
    }
}
