/*
 * Wraps a set of captured animation arguments in a two-argument function object that, when called
 * with a Composer, forwards them all to androidx.compose.animation.d.a.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class AnimationContentLambda(
    private val transition: AnimatedTransition<Any>,
    private val visible: (Any) -> Boolean,
    private val modifier: Modifier,
    private val enter: EnterAnimation,
    private val exit: ExitAnimation,
    private val shouldDisposeBlock: (VisibilityPhase, VisibilityPhase) -> Boolean,
    private val content: ComposableLambda2,
    private val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags is ignored; the captured changed value gets bit 0 set before
        // mixing, so 6 becomes 7.
        val ChangedFlags = BitMixer.mixBits(changed or 1)
        androidx.compose.animation.d.a(
            transition, visible, modifier, enter, exit, shouldDisposeBlock, content, composer, ChangedFlags
        )
    }
}
