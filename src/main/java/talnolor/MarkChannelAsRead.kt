/*
 * Updates every item row of one channel so its readDate equals its publishDate, using a prepared
 * statement bound to the channel id.
 */
package talnolor

/**
 * Marks all items of a channel as read.
 */
class MarkChannelAsRead(private val channelId: String) :
    (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {

        connection.prepare("UPDATE item SET readDate = publishDate WHERE channelId = ?")
            .run {
                try {
                    bindText(1, channelId)
                    step()
                } finally {
                    close()
                }
            }
    }
}
