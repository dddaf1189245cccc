/*
 * Row content lambda that draws the given string as a text button label, using the card theme's
 * body button style and its primary text colour.
 */
package talnolor

import de.talnolor.utils.Text

import kotlin.Unit
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

class TextButtonContent2(private val text: String) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-1491712894)
            // Each theme lookup reads LocalCardContent inside its own replaceable group with a
            // fixed key, so the two reads form separate groups.
            val type = composer.consume(LocalCardContent).type
            composer.endReplaceableGroup()
            val style = type.body.button.style
            composer.startReplaceableGroup(1603375867)
            val colorScheme = composer.consume(LocalCardContent).colorScheme
            composer.endReplaceableGroup()
            val color = colorScheme.text.primary
            Text(text, style, null, color, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131060)
        }
    }
}
