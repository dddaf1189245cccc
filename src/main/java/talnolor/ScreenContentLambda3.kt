/*
 * A Compose callback that calls the renderer again with the captured arguments. It ignores the
 * incoming changedFlags and passes the stored changed value with its lowest bit set through
 * ChangeFlags.update.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

class ScreenContentLambda3(
    private val renderer: ScreenContentRenderer,
    private val enabled: Boolean,
    private val modifier: ComposableLambda2,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        renderer.render(enabled, modifier, composer, ChangeFlags.update(changed or 1), defaults)
    }
}
