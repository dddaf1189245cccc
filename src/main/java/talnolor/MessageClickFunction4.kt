/*
 * Function reference object that, when invoked with a message, casts its bound receiver to f and
 * calls handleMessageClick on it. The arity, owner, name, signature and flags only describe the
 * reference.
 */
package talnolor

import androidx.fragment.app.f
import de.talnolor.utils.handleMessageClick
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [handleMessageClick] with the fragment host as receiver. */
class MessageClickFunction4(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (AbstractDelegate) -> Unit {
    override fun invoke(message: AbstractDelegate) {
        (receiver as f).handleMessageClick(message)
    }
}
