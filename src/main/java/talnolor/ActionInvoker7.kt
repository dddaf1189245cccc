package talnolor

import kotlin.Unit

/**
 * Invokes the given action.
 */
object ActionInvoker7 : (() -> Any?) -> Unit {
    override fun invoke(action: () -> Any?) {
        // The action's result is discarded.
        action.invoke()
    }
}
