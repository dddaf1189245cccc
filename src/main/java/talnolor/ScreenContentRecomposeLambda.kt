/*
 * Calls ScreenContent.render again with the arguments captured at creation, ignoring the numeric
 * second argument it is invoked with.
 */
package talnolor

import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ScreenContentRecomposeLambda(
    @JvmField val modifier: Modifier,
    @JvmField val layout: ContentLayout,
    @JvmField val content: ComposableBlock,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The lowest bit is set on the captured changed value before it goes through
        // ChangedFlags.update.
        val updatedChanged = ChangedFlags.update(changed or 1)
        ScreenContent.render(modifier, layout, content, composer, updatedChanged, defaults)
        return Unit
    }
}
