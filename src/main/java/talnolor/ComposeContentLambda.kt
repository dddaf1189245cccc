/*
 * Composable body that renders the mapped content model with the provider, or skips its group when
 * the composer allows.
 */
package talnolor

import androidx.compose.runtime.Composer

class ComposeContentLambda(
    val content: ContentModel,
    val provider: ComposableFunction
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // With changed = 2 the first argument is false, so the composer may skip; with 0 or 3 it
        // runs.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Lazies.render(ContentMapper.instance.map(content),
                provider,
                    composer,
                8
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
