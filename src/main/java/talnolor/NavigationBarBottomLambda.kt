package talnolor

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.platform.ViewConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Press handling of a bottom navigation entry: a press held for the long-press timeout shows the entry's label hint,
 * a press released earlier runs the entry's click action.
 */
fun navigationBarBottomLambda(
    interactionSource: MutableInteractionSource,
    viewConfiguration: ViewConfiguration,
    context: Context,
    entry: BottomNavigationEntry
): suspend CoroutineScope.() -> Unit = {
    var longPressed = false
    interactionSource.interactions.collectLatest { interaction ->
        when (interaction) {
            is PressInteraction.Press -> {
                longPressed = false
                // collectLatest cancels this delay when the next interaction arrives, so a release
                // before the timeout leaves longPressed false.
                delay(viewConfiguration.longPressTimeoutMillis)
                longPressed = true
                showLabelHint(context, entry.label)
            }
            is PressInteraction.Release -> {
                // A release after the hint was shown does not also trigger the click.
                if (!longPressed) {
                    entry.onClick()
                }
            }
            is PressInteraction.Cancel -> {
                // A cancelled press resets the flag so the next release is judged afresh.
                longPressed = false
            }
        }
    }
}
