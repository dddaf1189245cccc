package talnolor

/**
 * The ticket fetchers that the application created at its start, in the order of their
 * resources.
 */
object TicketFetcherRegistry {
    @JvmStatic
    var fetchers: List<TicketFetcher> = emptyList()
}
