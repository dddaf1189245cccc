/*
 * Holds the arguments of one ComposeSlotTable.render call so that call can be replayed later with
 * a new Composer, passing the stored values through unchanged apart from the changed flags.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ContentLambda17(
    val modifier: Modifier,
    val leadingContent: ComposableFunction,
    val slotContent: ComposableFunction2,
    val backgroundColor: Long,
    val contentColor: Long,
    val elevation: Float,
    val content: ComposableFunction,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, composerCount: Int) {
        // Bit 0 is set before mixing, so mixBits always receives it: stored changed 4 becomes 5.
        val composerCount2 = ComposeBitMixer.mixBits(changed or 1)
        ComposeSlotTable.render(
            modifier,
            leadingContent,
            slotContent,
            backgroundColor,
            contentColor,
            elevation,
            content,
            composer,
            composerCount2
        )
    }
}
