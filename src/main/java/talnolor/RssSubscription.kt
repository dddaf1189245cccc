package talnolor

/** An RSS feed subscription. */
internal data class RssSubscription(
    val feedUrl: String,
    val subscriptionId: Int,
)
