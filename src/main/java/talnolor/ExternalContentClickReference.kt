/*
 * Wraps a bound reference as a one-argument callback that forwards each ExternalContent to
 * handleExternalContentClick.
 */
package talnolor

import de.talnolor.model.ExternalContent
import de.talnolor.utils.handleExternalContentClick
import kotlin.jvm.internal.AdaptedFunctionReference

internal class ExternalContentClickReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    Function1<ExternalContent, Unit> {
    override fun invoke(content: ExternalContent) {
        // The receiver must be a ConnectionOverviewFragment; otherwise the cast throws
        // ClassCastException.
        handleExternalContentClick(receiver as ConnectionOverviewFragment, content)
    }
}
