/*
 * Converts an external channel record into the local RssChannel, filling fields that the source
 * does not supply with fixed defaults.
 */
package de.talnolor.data.rss

import talnolor.RssChannel as RssChannel2

object RssChannelMapper {
    /**
     * orderIndex becomes listPosition; a missing icon gives a null image, otherwise only its
     * imageUrl is kept, as externalUrl.
     */
    fun toRssChannel(channel: RssChannel2, orderIndex: Int) = with(channel) {
        RssChannel(
        id = id ?: "",
        name = name ?: "",
        url = url ?: "",
        description = null,
        subscribable = subscribable,
        automaticDisplay = automaticDisplay,
        publishDate = 0,
        listPosition = orderIndex,
        image = icon?.let { RssImage(externalUrl = it.imageUrl) },
        pushId = "",
        hasSubscribed = false
        )
    }
}
