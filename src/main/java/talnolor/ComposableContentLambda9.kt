package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Encapsulates a composable content block with animation configuration,
 * used for animating transitions between different content states.
 */
class ComposableContentLambda9(
    val target: Any?,
    val modifier: Modifier,
    val progress: AnimationSpec<Float>,
    val label: String?,
    val style: ComposableLambda2,
    val changed: Int,
    val defaults: Int
) : Lambda<Any>(2), TwoArgFunction {
    /**
     * Re-runs Crossfade with the captured arguments; the second argument is cast to Number but its
     * value is unused.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // changed has its lowest bit forced on before it is passed through updateChangedFlags.
        Crossfade(target, modifier, progress, label, style, composer, updateChangedFlags(changed or 1), defaults)
        return Unit
    }
}
