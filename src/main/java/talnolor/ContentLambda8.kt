/*
 * Holds layout arguments captured at construction and, when invoked with a composer, passes them
 * unchanged to StatefulLayout.render, so the layout can be re-rendered later with the same state,
 * modifier, style and content.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ContentLambda8 : Lambda<Unit>, TriFunction<Composer, Int, Unit> {
    val state: LayoutState
    val modifier: Modifier
    val style: LayoutStyle
    val content: TriFunction<DensityScope, Constraints, MeasureResult>

    internal constructor(
        state: LayoutState,
        modifier: Modifier,
        style: LayoutStyle,
        content: TriFunction<DensityScope, Constraints, MeasureResult>,
        changed: Int,
    ) : super(2) {
        this.state = state
        this.modifier = modifier
        this.style = style
        this.content = content
    }

    override fun invoke(composer: Composer, changed: Int): Unit {
        // the captured arguments are passed on with the changed flags recomputed from 1
        val i: Int = BitMixer.mixBits(1)
        StatefulLayout.render(
            state, modifier, style,
            content, composer, i
        )
    }
}
