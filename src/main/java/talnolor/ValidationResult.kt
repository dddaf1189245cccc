/*
 * Validation result holding one required global ticket header plus optional valid, warn, future
 * and invalid headers, in two variants that differ only in header type.
 */
package talnolor

sealed interface ValidationResult {
    data class One(
        val global: TicketHeaderOne,
        val valid: TicketHeaderOne?,
        val warn: TicketHeaderOne?,
        val future: TicketHeaderOne?,
        val invalid: TicketHeaderOne?,
    ) : ValidationResult

    data class Two(
        val global: TicketHeaderTwo,
        val valid: TicketHeaderTwo?,
        val warn: TicketHeaderTwo?,
        val future: TicketHeaderTwo?,
        val invalid: TicketHeaderTwo?,
    ) : ValidationResult
}
