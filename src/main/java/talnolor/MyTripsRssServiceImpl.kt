package talnolor

/**
 * Saved trips with notifications, together with the push subscriptions of the user's RSS feeds.
 */
class MyTripsRssServiceImpl(
    trips: ItemStore<TripItem>,
    csbDefault: ItemStore<MyTripsUserSettings>,
    subscriptionService: SubscriptionService,
) : TripSyncRepository(trips, csbDefault, subscriptionService), MyTripsRssService {

    override suspend fun fetchByKey(url: String): Int =
        subscriptionService.subscribeRss(requireUser().userID, url)

    override suspend fun fetchItem(id: Int) {
        subscriptionService.deleteSubscription(requireUser().userID, id)
    }

    override suspend fun fetchItems(): List<RssSubscription> =
        subscriptionService.searchRss(requireUser().userID)
}
