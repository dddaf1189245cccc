/*
 * Composable lambda that shows a fixed string with default text styling.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer

class TextLabelContent(val text: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // When the low two flag bits equal 2 and the composer is skipping, the previous output is
        // kept.
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Texts.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }
}
