/*
 * Composable lambda that holds every image argument and renders them through
 * ImageComposable.render when invoked.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

class ConfigComposableLambda(
    val icon: Painter,
    val description: String,
    val modifier: Modifier,
    val alignment: AlignmentHorizontal,
    val scaling: ContentScaling,
    val alpha: Float,
    val tint: TintFilter,
    val changed: Int,
    val defaults: Int
) : Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changedFlags: Int) {
        // The lowest bit of changed is forced on before mixing, so a changed value of 6 is passed
        // as 7.
        val flags = BitMixer.mixBits(changed or 1)
        val scaling = this.scaling
        val defaults = this.defaults
        ImageComposable.render(this.icon, description, modifier, alignment, scaling, alpha, tint, composer, flags, defaults)
    }
}
