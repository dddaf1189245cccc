/*
 * Holds one shared ComposableLambda2 that wraps DefaultContentLambda, whose body renders
 * Previews.render(composer, 6).
 */
package talnolor

import kotlin.jvm.internal.Lambda

object ComposableHolder4 {
    @JvmField
    val defaultLambda: ComposableLambda2 = ComposableLambda2(
        -860995255,
        DefaultContentLambda,
        false
    )

    object DefaultContentLambda : Lambda<Unit>(2), TwoArgFunction<Composer, Int, Unit> {
        override operator fun invoke(composer: Composer, changed: Int) {
            // Rendering is skipped only when the low two bits of changed equal 2 and the composer
            // is skipping; for example, changed = 6 gives 6 and 3 = 2.
            if ((changed and 0x3 != 2 || !composer.skipping)) {
                Previews.render(composer, 6)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
