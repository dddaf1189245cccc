/*
 * Adapts a content function that also takes an owner to the two-argument composable form. It runs
 * that function with the bound owner and a fixed changed value of 6.
 */
package talnolor

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposableContentLambda6(
    val content: (ContentOwner, Composer, Int) -> Unit,
    val owner: ContentOwner,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // runs the content unless the composer may skip this group
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            content.invoke(owner, composer, 6)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
