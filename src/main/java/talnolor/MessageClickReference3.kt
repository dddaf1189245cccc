/*
 * Function reference whose invoke passes its bound receiver, cast to androidx.fragment.app.f, and
 * its AbstractDelegate argument to handleMessageClick, then returns Unit.
 */
package talnolor

import de.talnolor.utils.handleMessageClick
import kotlin.jvm.internal.FunctionReferenceImpl

class MessageClickReference3(arity: Int, boundReceiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(
        arity,
        boundReceiver,
        owner,
        name,
        signature,
        flags
    ), UnaryFunction<Any, Any> {
    override fun invoke(p1: Any): Any {
        handleMessageClick(
            receiver as androidx.fragment.app.f,
            p1 as AbstractDelegate
        )
        return Unit
    }
}
