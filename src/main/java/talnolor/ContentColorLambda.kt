/*
 * Runs the given two-argument content under a fixed content color. When the low two bits of
 * changed equal 2 and the composer is skipping, the group is skipped instead.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ContentColorLambda(val color: Long,
                         val content: TwoArgFunction<Composer, Int, Unit>) : Lambda<Unit>(2), TwoArgFunction<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ColorProviders.ProvideContentColor(this.color, this.content, composer, 0)
        }
    }
}
