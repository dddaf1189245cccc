/*
 * Draws the current content lambda inside a Box whose modifier adds root semantics, unless the
 * composer allows skipping. The content is read from the mutable state on each run, so replacing
 * its value changes what is drawn.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class ContentLambda30(private val content: MutableState<(Composer, Int) -> Unit>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed equal 2 only when nothing changed and no forced
        // recomposition was requested; only then may the composer skip.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Box(
                Modifier.withSemantics(false, RootSemantics),
                content.value,
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
