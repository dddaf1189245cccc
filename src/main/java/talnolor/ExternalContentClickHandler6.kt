/*
 * Function reference that forwards a clicked ExternalContent to handleExternalContentClick on its
 * receiver; the receiver must be a ConnectionOverviewFragment, or the cast throws
 * ClassCastException.
 */
package talnolor

import kotlin.Unit

import de.talnolor.model.ExternalContent
import de.talnolor.utils.handleExternalContentClick
import kotlin.jvm.internal.AdaptedFunctionReference

internal class ExternalContentClickHandler6(arity: Int, receiver: Any?, owner: Class<*>, name: String, desc: String, kind: Int) : AdaptedFunctionReference(
    arity,
    receiver,
    owner,
    name,
    desc,
    kind,
),
    UnaryFunction<ExternalContent, Unit> {
    override fun invoke(p1: ExternalContent) {
        (receiver as ConnectionOverviewFragment).handleExternalContentClick(p1)
    }
}
