/*
 * Turns the news feed of dataSource into RssChannel values. Id, name and flags are copied from
 * each channel, and its URL and icon are looked up in index-addressed lists in profile. Returns
 * null when the feed or its channel list is absent; otherwise the result keeps the channels' order
 * and count.
 */
package talnolor

class ConnectionDataMapper(
    val dataSource: ServerInfoResult,
    val profile: CommonBlock,
) : () -> List<RssChannel>? {

    override fun invoke(): List<RssChannel>? {
        val channels = dataSource.getNewsFeed()?.channels ?: return null
        val result = ArrayList<RssChannel>(channels.size)
        for (hciTalnolorChannel in channels) {
            val id: String = hciTalnolorChannel.id
            val name: String = hciTalnolorChannel.name
            val index: Int? = hciTalnolorChannel.urlIndex?.toInt()
            val isSubscribable: Boolean = hciTalnolorChannel.isSubscribable
            val isAutomaticDisplay: Boolean = hciTalnolorChannel.isAutomaticDisplay
            val iconIndex: Int? = hciTalnolorChannel.iconIndex?.toInt()

            // A channel without urlIndex gets a null url; with one, the url of that entry in
            // profile.urlL is used. A missing iconIndex likewise gives a null icon.
            val url = index?.let { profile.urlL.getOrThrow(it) }?.url
            val icon = iconIndex?.let {
                val icon = profile.icoL.getOrThrow(it)
                IconMapper.map(icon, null, profile)
            }
            result.add(
                RssChannel(
                    id = id,
                    name = name,
                    url = url,
                    subscribable = isSubscribable,
                    automaticDisplay = isAutomaticDisplay,
                    icon = icon,
                ),
            )
        }
        return result
    }

}
