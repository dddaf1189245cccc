/*
 * A two-argument composable callback that re-invokes an animated-content composable with its
 * captured arguments when the runtime restarts that call.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class AnimatedContentLambda(
    val stateHolder: ContentTargetState,
    val modifier: Modifier,
    val content: (AnimatedContentTransitionScope<Any?>) -> ContentTransform,
    val colors: Alignment,
    val label: String,
    val style: ContentKeySelector,
    val brush: ComposableLambda2,
    val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags argument is ignored; the stored changed value is passed on
        // with its low bit set.
        androidx.compose.animation.b.a(stateHolder, modifier, content, colors, label, style, brush, composer, updateChangedFlags(changed or 1))
    }
}
