package talnolor

import android.content.Context
import androidx.fragment.app.Fragment
import de.talnolor.utils.ErrorMessageFormatter
import android.widget.Toast
import de.talnolor.utils.UiUtils

/**
 * Receives the outcome of a tariff search's input check ([FilterCheckRunnable]) on the UI thread:
 * an incomplete input is shown to the user as its validator message; a complete one opens the
 * tariff list on [navigation] ([TariffListScreenOpener]), as a modal screen with [modal] or on a
 * cleared stack with [forceClearStack]. [screen] is the search screen that started the check, if
 * any.
 */
class FilterCallback(
    val context: Context,
    val navigation: ViewNavigation,
    val modal: Boolean,
    val screen: Fragment?,
    val forceClearStack: Boolean = false,
) {
    fun onStateChanged(state: ValidatorState) {
        val message = ErrorMessageFormatter.formatErrorForOutput(context, state, null) ?: return
        UiUtils.showToast(context, message, Toast.LENGTH_LONG)
    }
}
