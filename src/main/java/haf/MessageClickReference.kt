/*
 * Acts as a Kotlin function reference taking an AbstractDelegate. Invoking it runs
 * handleMessageClick on the bound receiver, and the cast fails unless that receiver is a Fragment.
 */
package haf

import androidx.fragment.app.Fragment
import de.talnolor.utils.handleMessageClick
import kotlin.jvm.internal.FunctionReferenceImpl

class MessageClickReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (AbstractDelegate) -> Unit {

    override fun invoke(p0: AbstractDelegate) {
        (receiver as Fragment).run {
            handleMessageClick(p0)
        }
    }

}
