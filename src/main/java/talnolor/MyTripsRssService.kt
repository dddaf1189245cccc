package talnolor

/**
 * Saved trips together with the push subscriptions of the user's RSS feeds.
 */
interface MyTripsRssService : MyTripsNotificationService {
    /** Subscribes the RSS feed at [url] for push and returns the id of the new subscription. */
    suspend fun fetchByKey(url: String): Int

    /** Ends the RSS push subscription with [id] on the server. */
    suspend fun fetchItem(id: Int)

    /** The RSS push subscriptions of the user on the server. */
    suspend fun fetchItems(): List<RssSubscription>
}
