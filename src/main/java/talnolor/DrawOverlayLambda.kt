/*
 * Captures a controller, an alignment, content and a flags value, and replays them into
 * DrawOverlayHelper.draw when invoked as a two-argument composable function.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

// Compose Lambda

internal class DrawOverlayLambda(
        val stateHolder: DialogController,
        val alignment: androidx.compose.ui.d.a,
        val content     : ComposableFunction,
    private val i: Int)
    : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the captured value before passing it through updateChangedFlags.
        val flags = updateChangedFlags(i or 1)
        DrawOverlayHelper.draw(stateHolder, alignment, content, composer, flags)
    }
}
