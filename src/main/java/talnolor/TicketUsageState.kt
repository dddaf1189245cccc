package talnolor

/**
 * Where the usage of a ticket or booking stands, under the status names the SPF service gives:
 * in use, or ended (with or without the final price known yet).
 */
enum class TicketUsageState {
    IN_USE,
    USAGE_ENDED,
    USAGE_ENDED_AND_PRICE_AVAILABLE
}
