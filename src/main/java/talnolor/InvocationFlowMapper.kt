/*
 * Turns every list emitted by upstream into TrackingKind items, one per entity. Kind is an index
 * into Kind.values(), result is looked up by enum name and args is parsed by Gson, so a bad index,
 * an unknown name or malformed JSON throws while collecting.
 */
package talnolor

import com.google.gson.JsonParser
import de.rendavia.mticket.peer.invocation.InvocationEventEntity

class InvocationFlowMapper(private val upstream: FlowSource<List<InvocationEventEntity>>, private val mapper: InvocationRepository) :
    FlowSource<List<TrackingKind>> {
    override suspend fun collect(collector : FlowCollector2<List<TrackingKind>>){
        upstream.collect  { events ->
            collector.emit(events.map { eventEntity ->
                TrackingKind(
                    eventEntity.time,
                    TrackingKind.Kind.values()[eventEntity.kind],
                    eventEntity.method,
                    JsonParser.parseString(eventEntity.args),
                    TrackingKind.Result.valueOf(eventEntity.result),
                    eventEntity.exception,
                )
            })
        }
    }
}
