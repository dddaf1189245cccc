/*
 * Bound function reference invoked with a Boolean. It launches a ToggleStateCoroutine for the
 * receiver ScreenViewModel and that value in the view model's scope through createDeferredDefault.
 */
package talnolor

import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverFunctionReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val booleanValue = p1 as Boolean
        val receiver = this.receiver as ScreenViewModel
        val viewModel =
            getViewModelScope(receiver)
        createDeferredDefault(viewModel, null, null, ToggleStateCoroutine(receiver, booleanValue, null), 3)
    }
}
