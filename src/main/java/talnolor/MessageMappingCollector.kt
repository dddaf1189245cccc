/*
 * Converts each list of stored message entities arriving from a flow into Message2 objects and
 * forwards the mapped list downstream. MessageMappingFlow creates one per collection, and emit
 * maps one element per entity. It turns millisecond timestamps into Date objects, parses the
 * actions JSON, and builds history only when a last-shown time exists.
 */
package talnolor

import com.google.gson.JsonParseException
import de.rendavia.mticket.messages.MessageEntity
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class MessageMappingCollector<T>(
    private val collector: FlowCollector<List<Message2>>,
    private val mapper: MessageRepositoryImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast assumes the source emits List<MessageEntity>. Any other value fails
        // here with ClassCastException.
        collector.emit((value as List<MessageEntity>).map { message ->
            Message2().apply {
                id = message.id
                from = message.from?.let { Date(it) }
                to = message.to?.let { Date(it) }
                type = message.type
                interval = message.interval
                title = message.title
                content = message.content
                // Actions without both values are dropped; malformed JSON yields no actions
                actions = try {
                    // The TypeToken gives Gson the generic list type, so the elements decode as
                    // MessageAction.
                    message.actions.let { JsonUtils.gson.fromJson<List<MessageAction>>(it, ActionsTypeToken().getType()) }
                        .filter { it.label != null && it.target != null }
                } catch (e: JsonParseException) {
                    emptyList()
                }
                // Without a last-shown timestamp, history keeps its default. This check guards the
                // !! below.
                if (message.historyLastShownTimestamp != null) {
                    history = MessageHistory()
                    history.id = message.id
                    history.lastShownDate = Date(message.historyLastShownTimestamp!!)
                    history.lastShownSessionId = message.historyLastShownSessionId
                    history.lastCancelDate = message.historyLastCancelTimestamp?.let { Date(it) }
                    history.lastCancelSessionId = message.historyLastCancelSessionId
                    history.neverShowAgain = message.historyNeverShowAgain
                }
            }
        })
    }
}
