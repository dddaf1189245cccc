package talnolor

import de.rendavia.mticket.messages.MessageEntity
import java.time.ZoneOffset
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MessageRepositoryImpl(private val messageDao: MessageDao) : MessageRepository {

    override fun getAll(): Flow<List<MessageHistory>> {
        // Nullable epoch millis from the DAO become nullable Dates; null stays null.
        return messageDao.getAll().map { messageEntities ->
            messageEntities.map { messageEntity ->
                MessageHistory(
                    id = messageEntity.id,
                    lastShownDate = messageEntity.lastShownDate?.let { Date(it) },
                    lastShownSessionId = messageEntity.lastShownSessionId,
                    lastCancelDate = messageEntity.lastCancelDate?.let { Date(it) },
                    lastCancelSessionId = messageEntity.lastCancelSessionId,
                    isNeverShowAgain = messageEntity.isNeverShowAgain
                )
            }
        }
    }

    /**
     * Only the history fields are written, so the message content stays unchanged.
     */
    override suspend fun saveMessage(messageHistory: MessageHistory) {
        messageDao.updateHistory(
            id = messageHistory.id,
            lastShownDate = messageHistory.lastShownDate?.time,
            lastShownSessionId = messageHistory.lastShownSessionId,
            lastCancelDate = messageHistory.lastCancelDate?.time,
            lastCancelSessionId = messageHistory.lastCancelSessionId,
            isNeverShowAgain = messageHistory.isNeverShowAgain,
        )
    }

    suspend fun deleteMessages() {
        messageDao.deleteAll()
    }

    /**
     * Message times are taken as UTC, whatever the device time zone.
     */
    suspend fun insertMessages(messages: List<MessageDto>) {
        messageDao.insertAll(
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
        )
    }

}
