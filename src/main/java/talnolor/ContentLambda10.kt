/*
 * Stores every argument of a renderer.render call and replays that call each time it is invoked
 * with a composer.
 */
package talnolor

import androidx.compose.runtime.Composer

class ContentLambda10(
    val renderer: ContentRenderer,
    val primaryFlag: Boolean,
    val secondaryFlag: Boolean,
    val stateSource: StateFlowSource,
    val modifier: androidx.compose.ui.d.a,
    val spec: ContentSpec,
    val style: ContentStyle,
    val width: Float,
    val height: Float,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changedFlags value is ignored; instead the captured changed mask, with bit 0
     * forced on, goes through BitMixer.mixBits, and defaults is passed as it is.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        renderer.render(
            primaryFlag, secondaryFlag, stateSource, modifier, spec, style, width, height,
            composer, BitMixer.mixBits(changed or 1), defaults
        )
    }
}
