/*
 * Declares the storage calls for RSS channels and their items. Some calls are suspending and some
 * block the caller, and a few return Flow or LiveData that a caller observes instead of a single
 * value. SaveTripsBlock calls the blocking getChannels from inside its own suspend block.
 */
package talnolor

import androidx.lifecycle.LiveData
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssItem
import kotlinx.coroutines.flow.Flow

/**
 * Data access for RSS channels, items and their images; [RssDaoImpl] is the Room implementation.
 * Members named as the implementation and its callers name them.
 */
interface RssDao {
    fun insertChannels(vararg channel: RssChannel)

    suspend fun getItemsByChannel(channelId: String): RssChannelWithItems?

    fun deleteItems(vararg itemsToDelete: RssItem)

    /**
     * SaveTripsBlock compares each channel's url and pushId with the server's subscriptions, and
     * changes the stored channel by its id.
     */
    fun getChannels(): List<RssChannel>

    fun observeItem(itemId: String): Flow<RssItem?>

    suspend fun updateChannelName(channelId: String, name: String)

    fun updateItemImage(itemId: String, image: ByteArray?)

    /**
     * The list names the channels that stay, not the ones that go.
     */
    fun deleteChannelsExcept(idsToKeep: ArrayList<String>)

    fun observeChannel(channelId: String): Flow<RssChannelWithItems?>

    suspend fun updateTimestamp(id: String, timestamp: Long)

    /**
     * Takes the channel ids whose items stay, as deleteChannelsExcept does.
     */
    fun deleteItemsOfChannelsExcept(channelIdToKeep: ArrayList<String>)

    fun updateChannelIcon(channelId: String, icon: ByteArray?)

    suspend fun setItemReadDate(itemId: String, readDate: Long)

    fun findChannelIdByPushId(pushId: String): String?

    fun pagedItems(): LiveData<Int>

    suspend fun deleteItemById(itemId: String)

    suspend fun deleteChannel(channelId: String)

    fun insertItems(vararg item: RssItem)

    fun observeAllItems(): Flow<List<RssChannelWithUnreadCount>>

    fun observeChannels(): Flow<Boolean>
}
