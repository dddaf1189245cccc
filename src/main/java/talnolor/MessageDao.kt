package talnolor

import de.rendavia.mticket.messages.MessageEntity
import kotlinx.coroutines.flow.Flow

/**
 * The stored in-app messages (table `messages`). A message row is written whole by [insert], its
 * content by [update] and the record of when it was shown or cancelled by [updateHistory].
 */
internal abstract class MessageDao {
    abstract suspend fun insert(message: MessageEntity)

    /**
     * Makes the stored messages those of [messages]: the others are deleted, new ones are added and
     * the content of those already stored is refreshed. A stored message keeps its history, as the
     * insert leaves an existing row alone.
     */
    open suspend fun replaceAll(messages: ArrayList<MessageEntity>) {
        deleteAllExcept(ArrayList(messages.map { it.id }))
        for (message in messages) {
            insert(message)
            update(
                message.content,
                message.from,
                message.to,
                message.interval,
                message.actions,
                message.title,
                message.type,
                message.id,
            )
        }
    }

    abstract suspend fun update(
        content: String,
        from: Long?,
        to: Long?,
        interval: String,
        actions: String?,
        title: String?,
        type: String,
        id: String,
    )

    abstract suspend fun updateHistory(
        id: String,
        historyLastShownTimestamp: Long?,
        historyLastShownSessionId: String?,
        historyLastCancelTimestamp: Long?,
        historyLastCancelSessionId: String?,
        historyNeverShowAgain: Boolean,
    )

    abstract suspend fun deleteAll()

    abstract suspend fun deleteAllExcept(ids: ArrayList<String>)

    abstract fun getAllMessages(): Flow<ArrayList<MessageEntity>>
}
