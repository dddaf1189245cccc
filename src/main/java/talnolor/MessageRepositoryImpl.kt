/*
 * Bridges MessageDao rows and the MessageHistory and MessageDto types. getAll maps each list the
 * DAO flow emits into new MessageHistory objects, turning epoch-millisecond timestamps into Date.
 * saveMessage sends a history's fields back through updateHistory, turning each Date into
 * milliseconds again. insertMessages replaces the stored set through the DAO, and deleteMessages
 * clears it.
 */
package talnolor

import de.rendavia.mticket.messages.MessageEntity
import java.time.ZoneOffset
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class MessageRepositoryImpl(private val messageDao: MessageDao) : MessageRepository {

    override fun getAll(): Flow<List<MessageHistory>> {
        return messageDao.getAllMessages().map { messageEntities ->
            messageEntities.map { messageEntity ->
                MessageHistory().apply {
                    id = messageEntity.id
                    // Null stays null; a stored 1500 becomes a Date 1.5 seconds after the epoch.
                    lastShownDate = messageEntity.historyLastShownTimestamp?.let { Date(it) }
                    lastShownSessionId = messageEntity.historyLastShownSessionId
                    lastCancelDate = messageEntity.historyLastCancelTimestamp?.let { Date(it) }
                    lastCancelSessionId = messageEntity.historyLastCancelSessionId
                    isNeverShowAgain = messageEntity.historyNeverShowAgain
                }
            }
        }
    }

    override suspend fun saveMessage(messageHistory: MessageHistory) {
        // Only the id and the history fields reach the DAO here; Date.time gives the same
        // milliseconds that getAll reads back.
        messageDao.updateHistory(
            id = messageHistory.id,
            historyLastShownTimestamp = messageHistory.lastShownDate?.time,
            historyLastShownSessionId = messageHistory.lastShownSessionId,
            historyLastCancelTimestamp = messageHistory.lastCancelDate?.time,
            historyLastCancelSessionId = messageHistory.lastCancelSessionId,
            historyNeverShowAgain = messageHistory.isNeverShowAgain,
        )
    }

    suspend fun deleteMessages() {
        messageDao.deleteAll()
    }

    /**
     * The stored messages become these; one already stored keeps its display history. Message times
     * are taken as UTC, whatever the device time zone.
     */
    suspend fun insertMessages(messages: List<MessageDto>) {
        messageDao.replaceAll(ArrayList(
            messages.map { dto ->
                MessageEntity(
                    id = dto.id,
                    from = dto.from?.toInstant(ZoneOffset.UTC)?.toEpochMilli(),
                    to = dto.to?.toInstant(ZoneOffset.UTC)?.toEpochMilli(),
                    type = dto.type,
                    interval = dto.interval,
                    title = dto.title,
                    content = dto.content,
                    actions = JsonUtils.toJson(dto.actions),
                    null,
                    null,
                    null,
                    null,
                    false,
                )
            }
        ))
    }

}
