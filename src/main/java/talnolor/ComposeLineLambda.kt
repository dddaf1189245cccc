/*
 * Draws line content with the held modifier, style and error state, passing BitMixer-mixed flag 1
 * as the changed value instead of the caller's flags.
 */
package talnolor

import androidx.compose.ui.Modifier

class ComposeLineLambda(
    changed: Int,
    val modifier: Modifier.Companion,
    val contentStyle: ContentStyle,
    val errorState: ErrorState
) : (UiComposer, Int) -> Unit {
    override fun invoke(p1: UiComposer, p2: Int) {
        val i = BitMixer.mixBits(1)
        ComposableUtils.LineContent(i, modifier, p1, contentStyle, errorState)
    }

}
