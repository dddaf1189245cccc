package talnolor

/** An RSS feed subscription. */
data class RssSubscription(
    val feedUrl: String,
    val subscriptionId: Int,
)
