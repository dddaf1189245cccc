/*
 * A Flow that collects the entity source through a MessageMappingCollector each time it is
 * collected, so every list arrives already mapped.
 */
package talnolor

import de.rendavia.mticket.messages.MessageEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageMappingFlow(
    private val source: Flow<List<MessageEntity>>,
    private val mapper: MessageRepositoryImpl,
) : Flow<List<Message2>> {
    override suspend fun collect(collector: FlowCollector<List<Message2>>) {
        source.collect(MessageMappingCollector(collector, mapper))
    }
}
