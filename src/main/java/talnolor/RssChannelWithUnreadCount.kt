package talnolor


/**
 * Pairs a channel with its count of unread items.
 */
data class RssChannelWithUnreadCount(val channel: RssChannel, val unreadItemsCount: Int)
