/*
 * Composable content that draws an action button for a message dialog, with colors taken from
 * contentColor and a label built from label.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

class ScreenContentLambda6(
    private val contentColor: Long,
    private val dialog: MessageDialog,
    private val label: String
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The button is drawn only when this check on the low bits of changed passes; otherwise
        // the else branch runs.
        if (composer.p(changed and 1, (changed and 3) != 2)) {
            val colors = ActionButtonDefaults.colors(contentColor, composer, 5)
            val dialogChanged = composer.y(dialog)
            // Reuse the remembered click handler unless the dialog changed
            var onClick = composer.w()
            // Either condition creates a DialogActionLambda bound to the current dialog and hands
            // it to composer.q; otherwise the value from composer.w becomes the click handler.
            if (dialogChanged || onClick === Composer.a.a) {
                onClick = DialogActionLambda(dialog)
                composer.q(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            ActionButton(
                onClick as () -> Unit,
                null,
                colors,
                ComposableLambdas.create(-929149933, ActionLabelContent(label), composer),
                composer,
                382
            )
        } else {
            composer.D()
        }
    }
}
