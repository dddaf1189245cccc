/*
 * Function reference taking an AbstractDelegate. invoke casts the reference's bound receiver to f
 * and passes it to handleMessageClick along with that delegate, so a receiver of another type
 * makes the cast throw.
 */
package talnolor

import androidx.fragment.app.f
import de.talnolor.utils.handleMessageClick
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MessageClickHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function1<AbstractDelegate, Unit> {
    override fun invoke(p0: AbstractDelegate) {
        handleMessageClick(receiver as f, p0)
    }
}
