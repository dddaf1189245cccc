/*
 * Returns a value chosen by selector. For 0, owner is cast to EntitlementMeta and its value is
 * computed. Any other selector treats owner as a CallFactory, runs CallPreconditions.check, then
 * wraps a freshly built call in VoidCall.
 */
package talnolor

import de.talnolor.data.ticketing.EntitlementMeta

internal class EntitlementSupplier(val selector: Int, val owner: Any) : NoArgFunction<Any?> {
    override fun invoke(): Any? {
        return when (selector) {
            0 -> EntitlementMeta.computeValue(owner as EntitlementMeta)
            else -> {
                // If owner does not match the type the selector expects, the cast throws
                // ClassCastException.
                val source = owner as CallFactory
                CallPreconditions.check()
                VoidCall(
                    source.buildCall()
                )
            }
        }
    }
}
