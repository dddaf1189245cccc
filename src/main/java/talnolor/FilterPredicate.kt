/*
 * Serves as one predicate class for two separate tests, chosen by kind.
 */
package talnolor

class FilterPredicate(
    private val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override operator fun invoke(p0: Any?): Any? {
        return when (kind) {
            // For kind 0, the result is true when the Ticket2 has ticket security enabled and is
            // not in fallback.
            0 -> {
                val ticket = p0 as Ticket2
                ticket.isTicketSecurityEnabled() && !ticket.isTicketSecurityFallback()
            }
            else -> {
                val p0s = p0 as String?
                val secret = p0s
                !(secret == null || secret.length == 0)
            }
        }
    }
}
