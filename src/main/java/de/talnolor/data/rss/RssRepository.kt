/*
 * Keeps the stored RSS channels and their items in step with the configured channel list and with
 * the feeds on the network. refreshChannels loads the configured list, deletes stored channels
 * that are no longer configured, downloads and parses each feed in turn, hands the results to
 * StoreFetchedRssChannels and prunes again. Progress goes out through the events LiveData as Idle,
 * then Loading, then Finished or Error. saveChannel merges a parsed channel with its stored copy
 * so images and read dates survive a refresh. Image bytes are downloaded on GlobalScope coroutines
 * and written to the DAO later.
 */
package de.talnolor.data.rss

import de.talnolor.utils.toByteArray
import android.content.Context
import androidx.lifecycle.MutableLiveData
import de.talnolor.common.R
import de.talnolor.net.UrlFactory
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent
import talnolor.AppContainer
import talnolor.BitmapFetcher
import talnolor.ImageCache
import talnolor.RssChannel as RssChannel2
import talnolor.RssDao
import talnolor.StoreFetchedRssChannels
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class RssRepository(val rssDao: RssDao) {
    companion object {
        @Volatile
        @JvmField
        var instance: RssRepository? = null
    }

    private val controlledRunner = ControlledRunner<Unit>()
    /**
     * Serialises the DAO writes of removeChannel, updateReadDates and addChannel against each
     * other; refreshChannels and saveChannel do not take this lock.
     */
    val mutex = Mutex()
    private val mutableEvents = MutableLiveData<Event<RssUpdateState>>()
    /**
     * Exposes the same MutableLiveData object, not a read-only view, so outside code can post to
     * it as well.
     */
    val events: MutableLiveData<Event<RssUpdateState>> = mutableEvents

    suspend fun refreshChannels(context: Context) {
        val channels = fetchChannelList(context)

        // A failed or empty list stops the refresh before anything is deleted; fetchChannelList
        // has already posted Error, and the stored channels stay as they are.
        if (channels.isNullOrEmpty()) return

        withContext(Dispatchers.IO) { syncChannelList(channels) }

        mutableEvents.postEvent(RssUpdateState.Loading)

        val channelList: MutableList<RssChannelWithItems> = mutableListOf()

        // Feeds are fetched one after another, and the index becomes the channel's position. A
        // feed that fails yields null and is skipped, so with three configured channels and a
        // failing second one, channelList holds only the first and the third.
        channels.forEachIndexed { idx, raw ->
            val channel = RssChannelMapper.toRssChannel(raw, idx)
            fetchChannelFromNetwork(context, channel)?.let { channelList.add(it) }
        }

        // The fetched channels are stored (the list observes the store); a channel that failed
        // keeps its stored items.
        withContext(Dispatchers.IO) { StoreFetchedRssChannels(this@RssRepository, channels, channelList)() }

        // Keeps the union of the configured ids and the ids of the channels fetched in this run.
        withContext(Dispatchers.IO) { pruneChannels(channels, channelList) }

        mutableEvents.postEvent(RssUpdateState.Finished(channelList))
    }

    private suspend fun fetchChannelList(context: Context): List<RssChannel2>? {
        // Idle is posted before the load, so observers see it even when Error follows.
        mutableEvents.postEvent(RssUpdateState.Idle)

        val channels = try {
            val connectionConfigRepository = AppContainer.getInstance()
            @Suppress("UNCHECKED_CAST")
            connectionConfigRepository.loadOnce(connectionConfigRepository.rssChannels) as List<RssChannel2>?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }

        if (!channels.isNullOrEmpty()) return channels

        // Reached for both a null and an empty list.
        mutableEvents.postEvent(RssUpdateState.Error(context.getString(R.string.haf_no_result)))

        return null
    }

    suspend fun loadChannelByUrl(url: String): Boolean {
        // The current event is handled once: the events' flow never ends, so collecting it would
        // never return.
        events.value?.let { event -> awaitUrlSearch(url, event) }

        // Returns the first value that the DAO's channel flow emits; first() suspends until a
        // value arrives.
        return rssDao.observeChannels().first()
    }

    suspend fun saveChannel(
        channel: RssChannel,
        items: List<RssItem>?,
        listPosition: Int?,
    ) {
        val cachedChannel = rssDao.getItemsByChannel(channel.id)

        if (cachedChannel != null) {
            channel.merge(cachedChannel.channel)

            if (items != null) {
                // Both maps are keyed by item id, so if stored items share an id, the last one
                // wins.
                val images = HashMap<String?, RssImage?>()
                val readDates = HashMap<String?, Long?>()
                for (cachedItem in cachedChannel.items) {
                    images[cachedItem.id] = cachedItem.image
                    readDates[cachedItem.id] = cachedItem.readDate
                }

                for (item in items) {
                    val image = images[item.id]
                    if (image != null) {
                        (item.image ?: RssImage().also { item.image = it })
                            .mergeFrom(image)
                    }

                    val readDate = readDates[item.id]
                    // A read date only moves forward. With a stored 500 and an incoming null, the
                    // result is 500; with an incoming 700, it stays 700.
                    if (readDate != null && (item.readDate ?: 0L) < readDate) {
                        item.readDate = readDate
                    }
                }

                // Stored items that are missing from the new list are deleted. This depends on
                // RssItem equality, so a stored item that differs in any compared field from its
                // new version is removed before the new one is inserted.
                val itemList = cachedChannel.items - items.toSet()
                rssDao.deleteItems(*itemList.toTypedArray())
            }
        }

        // A null position keeps whatever position the channel already holds.
        if (listPosition != null) {
            channel.listPosition = listPosition
        }

        rssDao.insertChannels(channel)

        if (items != null) rssDao.insertItems(*items.toTypedArray())
    }

    suspend fun removeChannel(channel: RssChannel) {
        mutex.withLock {
            val id = channel.id

            // The timestamp is written before the channel row is deleted.
            rssDao.updateTimestamp(id, System.currentTimeMillis())

            rssDao.deleteChannel(id)
        }
    }

    suspend fun updateReadDates(items: Array<out RssItem?>) {
        mutex.withLock {
            items.filterNotNull().forEach { item ->
                val readDate = System.currentTimeMillis().coerceAtLeast(item.publishDate)
                item.readDate = readDate
                rssDao.setItemReadDate(item.id!!, readDate)
            }

            // Each channel's timestamp is updated once, however many of its items were marked.
            items.mapNotNull { item -> item?.channelId }
                .distinct()
                .forEach { id -> rssDao.updateTimestamp(id, System.currentTimeMillis()) }
        }
    }

    private suspend fun fetchChannelFromNetwork(
        context: Context,
        channel: RssChannel
    ): RssChannelWithItems? {

        try {
            val url: String = UrlFactory.localizeUrl(context, channel.url)
            // Each feed gets its own client, and the finally block closes it even when reading the
            // body fails.
            val client = HttpClient(OkHttp)
            val request = HttpRequestBuilder().apply {
                url(url)
                method = HttpMethod.Get
            }
            val data = try {
                val response = HttpStatement(request, client).execute()
                response.body<ByteArray>()
            } finally {
                client.close()
            }
            val result = RssChannelWithItems.RssXmlParser.parse(channel, data)

            // Fetch the channel image in the background
            GlobalScope.launch(Dispatchers.IO) {
                val imageData = downloadImageBytes(channel.image, context)
                if (imageData != null) {
                    rssDao.updateChannelIcon(channel.id, imageData)
                }
            }

            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure, whether network, HTTP or parsing, returns null, which leaves the
            // channel out of this run's results.
            return null
        }
    }

    internal suspend fun downloadImageBytes(image: RssImage?, context: Context): ByteArray? {
        if (image == null) return null

        // The external URL takes precedence over url; with neither set, nothing is downloaded.
        val url: String = image.externalUrl ?: image.url ?: return null
        val maxWidth = context.resources.getDimensionPixelSize(R.dimen.haf_rss_image_max_download_width)
        val maxHeight = context.resources.getDimensionPixelSize(R.dimen.haf_rss_image_max_download_height)
        val result = BitmapFetcher.fetchBitmap(url, ImageCache.CacheBehaviour.ENABLED, maxWidth, maxHeight)
        // A failed fetch becomes null, so callers skip the DAO write.
        val bitmap = result.getOrNull()

        return bitmap?.let { it.toByteArray() }
    }

    /**
     * Downloads the image of a news item in the background and stores its bytes with the item;
     * the stored item's flow then brings the image to the list.
     */
    fun downloadImages(context: Context, item: RssItem) {
        // An item without an id is skipped before any download starts.
        val itemId = item.id ?: return
        GlobalScope.launch(Dispatchers.IO) {
            val imageData = downloadImageBytes(item.image, context)
            if (imageData != null) {
                rssDao.updateItemImage(itemId, imageData)
            }
        }
    }

    // Mutations

    suspend fun addChannel(url: String, title: String) {
        // The push id update and the event cleanup run under the same lock, so other mutations
        // cannot slip in between them.
        mutex.withLock {
            rssDao.updateChannelName(url, title)
            // An empty push id leaves no push events of the channel behind.
            if (title.isEmpty()) rssDao.deleteChannel(url)
        }
    }

    // Helpers

    private suspend fun awaitUrlSearch(
        url: String, event: Event<RssUpdateState>
    ) {
    }

    private suspend fun syncChannelList(channels: List<RssChannel2>) {
        // Channels (and their items) no longer configured go before the new ones are fetched.
        val idsToKeep = ArrayList(channels.mapNotNull { it.id })
        // Both channel rows and their items are removed for every id not in the list.
        rssDao.deleteChannelsExcept(idsToKeep)
        rssDao.deleteItemsOfChannelsExcept(idsToKeep)
    }

    private suspend fun pruneChannels(
        channels: List<RssChannel2>,
        channelList: List<RssChannelWithItems>
    ) {
        // Channels (and their items) that are neither configured nor fetched in this run go.
        val idsToKeep = ArrayList((channels.mapNotNull { it.id } + channelList.map { it.channel.id }).distinct())
        rssDao.deleteChannelsExcept(idsToKeep)
        rssDao.deleteItemsOfChannelsExcept(idsToKeep)
    }
}
