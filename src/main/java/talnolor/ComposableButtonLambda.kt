/*
 * Captures every argument of one ComposableButton call so Compose can rerun that call by itself;
 * invoke passes the stored values back along with the composer.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ComposableButtonLambda(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val colors: PolledValue,
    private val shape: Shape,
    private val interactionSource: MutableInteractionSource,
    private val textStyle: IntentTypeDetector,
    private val content: (ButtonContentScope, Composer, Int) -> Unit,
    private val changed: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, value: Int) {
        // ORing in 1 sets the force bit of the stored changed flags, so the rerun call recomposes
        // rather than skips; the value argument is ignored.
        ComposableButton(onClick, modifier, enabled, colors, shape, interactionSource, textStyle, content, composer, updateChangedFlags(changed or 1), defaultMask)
    }
}
