package de.talnolor.data.rss

/**
 * A push message received for an RSS channel (table event): when it came and when the user
 * visited it (null while not visited).
 */
data class RssEvent(
    var id: String,
    var message: String,
    var receivedDate: Long,
    var visitDate: Long? = null,
    var pushId: String,
    var channelId: String,
)
