/*
 * Composable lambda that draws ToolbarLayout.content with its two stored pieces, skipping its
 * group only when the changed flags masked with 3 equal 2 and the composer is skipping.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ToolbarContentLambda3(
    val first: ComposableContent,
    val second: ComposableContent
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            ToolbarLayout.content(this.first, this.second, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
