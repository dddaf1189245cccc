package talnolor

import kotlinx.coroutines.flow.Flow

/**
 * The display history of the in-app messages: when each was last shown or cancelled, and whether
 * it is to be shown again.
 */
interface MessageRepository {
    fun getAll(): Flow<List<MessageHistory>>

    suspend fun saveMessage(messageHistory: MessageHistory)
}
