/*
 * Works as a function object whose behaviour depends on `kind`. Kind 0 returns the key of a
 * KeyedItem. Any other kind treats its argument as a SQLiteConnection and reads every channel into
 * a list of RssChannelWithUnreadCount. The channel columns, the flattened image columns and a
 * computed unread count are mapped into an RssChannel per row. The statement is prepared, stepped
 * and closed within a single call.
 */
package talnolor

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssImage

/**
 * `kind` is fixed at construction, so each instance always takes the same branch of invoke.
 */
class RssChannelQuery(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? = when (kind) {
        // This branch throws ClassCastException unless the argument is a KeyedItem.
        0 -> (o as KeyedItem).key
        else -> {
            val connection = o as SQLiteConnection
            // For each channel, the subquery counts items that have never been read, or that were
            // read before their current publishDate. For example, an item read at time 100 and
            // republished at 200 counts as unread again. Rows come back ordered by listPosition.
            val statement = connection.prepare(
                "SELECT *, (SELECT count(id) FROM item WHERE item.channelId = channel.id AND (item.readDate IS NULL OR item.readDate < item.publishDate)) as unreadItemsCount FROM channel ORDER BY listPosition"
            )
            // Column indices are looked up once, before stepping. A missing column throws here,
            // and the finally block still closes the statement.
            try {
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val urlIndex = getColumnIndexOrThrow(statement, "url")
                val linkIndex = getColumnIndexOrThrow(statement, "link")
                val subscribableIndex = getColumnIndexOrThrow(statement, "subscribable")
                val automaticDisplayIndex = getColumnIndexOrThrow(statement, "automaticDisplay")
                val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                val publishDateIndex = getColumnIndexOrThrow(statement, "publishDate")
                val listPositionIndex = getColumnIndexOrThrow(statement, "listPosition")
                val pushIdIndex = getColumnIndexOrThrow(statement, "pushId")
                val hasSubscribedIndex = getColumnIndexOrThrow(statement, "hasSubscribed")
                val imageUrlIndex = getColumnIndexOrThrow(statement, "image_url")
                val imageExternalUrlIndex = getColumnIndexOrThrow(statement, "image_externalUrl")
                val imageDataIndex = getColumnIndexOrThrow(statement, "image_data")
                val unreadItemsCountIndex = getColumnIndexOrThrow(statement, "unreadItemsCount")
                val result = ArrayList<RssChannelWithUnreadCount>()
                while (statement.step()) {
                    // The count comes from the subquery alias and is narrowed from Long to Int.
                    val unreadItemsCount = statement.getLong(unreadItemsCountIndex).toInt()
                    val id = statement.getText(idIndex)
                    val name = statement.getText(nameIndex)
                    val url = statement.getText(urlIndex)
                    val link = if (statement.isNull(linkIndex)) null else statement.getText(linkIndex)
                    // Flags are stored as integers: 0 maps to false and any other value to true.
                    val subscribable = statement.getLong(subscribableIndex).toInt() != 0
                    val automaticDisplay = statement.getLong(automaticDisplayIndex).toInt() != 0
                    val description = if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex)
                    val publishDate = statement.getLong(publishDateIndex)
                    val listPosition = statement.getLong(listPositionIndex).toInt()
                    // Unlike link and description, pushId and the id, name and url columns are
                    // read without a null check.
                    val pushId = statement.getText(pushIdIndex)
                    val hasSubscribed = statement.getLong(hasSubscribedIndex).toInt() != 0
                    // The embedded image only exists if at least one of its columns is set
                    val image = if (!statement.isNull(imageUrlIndex) || !statement.isNull(imageExternalUrlIndex) || !statement.isNull(imageDataIndex)) {
                        val imageUrl = if (statement.isNull(imageUrlIndex)) null else statement.getText(imageUrlIndex)
                        val imageExternalUrl = if (statement.isNull(imageExternalUrlIndex)) null else statement.getText(imageExternalUrlIndex)
                        val imageData = if (statement.isNull(imageDataIndex)) null else statement.getBlob(imageDataIndex)
                        RssImage(imageUrl, imageExternalUrl, imageData)
                    } else null
                    // Constructor argument order puts image before pushId and hasSubscribed, which
                    // differs from the column order above.
                    val channel = RssChannel(
                        id, name, url, link, subscribable, automaticDisplay, description,
                        publishDate, listPosition, image, pushId, hasSubscribed
                    )
                    result.add(RssChannelWithUnreadCount(channel, unreadItemsCount))
                }
                // With no channel rows the loop never runs, and an empty list is returned.
                result
            } finally {
                statement.close()
            }
        }
    }
}
