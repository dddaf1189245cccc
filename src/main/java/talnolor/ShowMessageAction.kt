package talnolor

import android.content.Context

import androidx.compose.ui.platform.ComposeView

import de.talnolor.main.TalnolorApp
import de.talnolor.utils.ViewUtils

/**
 * OnClick-Action which lets the [NavigationService] handle the click
 * on [messageHandler].
 *
 * If the click was handled, the view navigation of the hosting [TalnolorApp] is popped.
 */
class ShowMessageAction(
    private val context: Context,
    private val messageHandler: MessageHandler,
    private val composeView: ComposeView
) : NoArgFunction {
    override fun invoke() {
        // Nothing happens when no NavigationService instance exists.
        NavigationService.Instance.getInstance()?.run {
            if (handleMessageClick(context, messageHandler)) {
                (ViewUtils.findActivity(composeView) as? TalnolorApp)?.viewNavigation?.run {
                    (this as BackstackScreenNavigation).popTo(1)
                }
            }
        }
    }
}
