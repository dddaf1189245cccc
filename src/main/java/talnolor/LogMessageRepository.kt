/*
 * Stores LogMessage entries through LogMessageDao. On insert the params become a JSON string, and
 * on read that string becomes a List<KeyValueParam> again.
 */
package talnolor

import com.google.gson.reflect.TypeToken
import de.rendavia.mticket.model.log.LogMessageEntity
import java.lang.reflect.Type

class LogMessageRepository(private val logMessageDao: LogMessageDao) : LogMessageStore {
    /**
     * The anonymous TypeToken keeps the generic element type, so Gson builds KeyValueParam
     * elements instead of untyped maps.
     */
    private val entryListType: Type = object : TypeToken<List<KeyValueParam>>() {}.type

    override suspend fun insert(entry: LogMessage) {
        val messageCode = entry.messageCode
        val message = entry.message
        val date = entry.date
        val params = JsonUtils.toJson(entry.params)
        logMessageDao.insert(LogMessageEntity(0, messageCode, message, date, params))
    }

    suspend fun deleteByCode(code: String, message: String) {
        logMessageDao.deleteByCode(code, message)
    }

    suspend fun getMessages(): List<LogMessage> {
        val messages: List<LogMessageEntity> = logMessageDao.getMessages()
        // The list is sized to the number of rows, so adding each row needs no resizing.
        val logMessageList: MutableList<LogMessage> = ArrayList(messages.size)
        for (entity in messages) {
            val message: LogMessage = LogMessage(entity.date,
                entity.messageCode,
                entity.message,
                JsonUtils.fromJson(entity.params,
                    entryListType) as List<KeyValueParam>)
            logMessageList.add(message)
        }
        return logMessageList
    }


}
