/*
 * Composable content block that hands the model holder to ContainerBox, with the stored content
 * wrapped as a keyed composable lambda.
 */
package talnolor

import androidx.compose.runtime.Composer

class SurfaceContentLambda4(val content: ComposableFunction) : Function3<ModelHolder, Composer, Int, Unit> {
    override fun invoke(surfaceLvl2: ModelHolder, composer: Composer, changed: Int) {
        var changed = changed
        // If the caller gave no change information for the holder, the composer's own comparison
        // fills it in.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(surfaceLvl2)) 4 else 2)
        }
        // The block skips to its group end only when the holder is known to be unchanged and the
        // composer allows skipping.
        if ((changed and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ContainerBox(surfaceLvl2, null, ComposableLambdas.composableLambda(-283393436, SurfaceBoxContent(this.content), composer), composer, (changed and 14) or 384, 1)
        }
    }
}
