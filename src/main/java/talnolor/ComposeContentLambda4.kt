/*
 * Composable callback that casts the composer, ignores the numeric second argument, and passes
 * both lambdas to SlotContent.render with flags ORed with 1 and then mixed.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ComposeContentLambda4(
    private val first: ComposableLambda2,
    private val second: ComposableLambda2,
    private val flags: Int
) : Lambda<Unit>(2), TwoArgFunction<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        val composer = p1 as Composer
        p2 as Number
        SlotContent.render(first, second, composer, BitMixer.mixBits(flags or 1))
    }

}
