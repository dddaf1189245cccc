/*
 * Factory lambda with two branches, chosen by kind.
 */
package talnolor

// Shared lambda body; kind selects which captured source is used.
class ProviderLambda(private val kind: Int, private val source: Any): (() -> Any) {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Kind 0 casts source to LazyValueHolder, so any other source type throws
                // ClassCastException.
                val holder = source as LazyValueHolder
                RuntimeChecks.ensureInitialized()
                return ValueWrapper(holder.createValue())
            }

            else -> {
                // Any kind other than 0, such as 1 or -1, lands here and needs a TicketWebBridge.
                val bridge = source as TicketWebBridge
                return EntitlementSynchronizer(bridge.activity)
            }
        }
    }

}
