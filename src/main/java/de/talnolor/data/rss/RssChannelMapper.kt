package de.talnolor.data.rss

import talnolor.RssChannel
import talnolor.RssChannel2

object RssChannelMapper {
    /**
     * Null id, name and url become empty strings so the channel is always built; description,
     * image URL and last update start empty and are filled only by a later fetch.
     */
    fun RssChannel2.toRssChannel(orderIndex: Int) = RssChannel(
        id = id ?: "",
        title = name ?: "",
        url = url ?: "",
        description = null,
        isOpen = isSubscribable,
        autoload = isAutomaticDisplay,
        imageUrl = null,
        lastUpdate = 0,
        orderIndex = orderIndex,
        icon = icon?.let { RssImage(externalUrl = it.imageUrl) },
        "",
        false
    )
}
