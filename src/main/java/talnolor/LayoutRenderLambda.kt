/*
 * Replays one renderLayout call with fixed arguments as a (Composer, Int) function. The
 * constructor captures the modifier, list state, padding, arrangement, alignment, fling behavior,
 * enabled flag and content builder. Each invoke passes all of them, together with the composer it
 * receives, back to renderLayout.
 */
package talnolor

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class LayoutRenderLambda(
    val modifier: Modifier,
    val state: LazyListState,
    val layoutConfig: PaddingValues,
    val itemFactory: Arrangement.Vertical,
    val listener: Alignment.Horizontal,
    val footer: FlingBehavior,
    val enabled: Boolean,
    val contentBuilder: (LazyListScope) -> Unit,
    changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    
    override fun invoke(p1: Composer, p2: Int) {
        // The changed mask handed to renderLayout is computed from the constant 1; the incoming p2
        // is not read here.
        val changedFlags: Int = updateChangedFlags(1)
        renderLayout(this@LayoutRenderLambda.modifier, this@LayoutRenderLambda.state, this@LayoutRenderLambda.layoutConfig, this@LayoutRenderLambda.itemFactory, this@LayoutRenderLambda.listener, this@LayoutRenderLambda.footer, this@LayoutRenderLambda.enabled, this@LayoutRenderLambda.contentBuilder, p1, changedFlags)
    }
}
