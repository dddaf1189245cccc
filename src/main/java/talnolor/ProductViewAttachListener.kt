/*
 * Enables a product list item only while it is attached and only for an action that passes its
 * session rules. The action is pushed into enabledFlow; on each attach a fresh main-thread scope
 * collects it with collectLatest, so a newer action cancels a check still in progress. Detaching
 * disables the view and cancels the scope.
 */
package talnolor

import android.view.View
import eos.uptrade.ui_components.EosUiListItemProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProductViewAttachListener(val view: EosUiListItemProduct) : View.OnAttachStateChangeListener {
    var scope: CoroutineScope? = null
    val enabledFlow = MutableStateFlow<ActionModel?>(null)

    init {
        view.addOnAttachStateChangeListener(this)
    }

    private suspend fun hasValidSession(): Boolean {
        val validatePlatformSessionUseCase = view.context.getPlatformServiceLocator().validatePlatformSessionUseCase()
        // The session is loaded, but its result does not enable the product.
        validatePlatformSessionUseCase.loadRemote()
        return false
    }

    override fun onViewAttachedToWindow(v: View) {
        scope?.let {
            it.cancel(null)
        }
        val newScope = CoroutineScope(Dispatchers.Main.immediate)
        scope = newScope
        newScope.launch {
            enabledFlow.collectLatest {
                view.isEnabled = false

                val action = it ?: return@collectLatest
                // The view stays disabled while this runs; hasValidSession is reached only when
                // the action requires a session and does not skip the check, and it always yields
                // false.
                val enabled = !action.requiresSession() || action.skipsSessionCheck() || hasValidSession()
                view.isEnabled = enabled
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        view.isEnabled = false
        scope?.let {
            it.cancel(null)
        }
    }
}
