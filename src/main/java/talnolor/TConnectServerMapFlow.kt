/*
 * Turns a flow of server entity lists into a flow of TConnectServer lists, mapping each element
 * through the repository's toTConnectServer. Nothing is buffered: each upstream list is converted
 * and forwarded in the collecting coroutine as it arrives.
 */
package talnolor

import de.rendavia.mticket.model.tconnect.TConnectServerEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TConnectServerMapFlow(
    val upstream: Flow<List<TConnectServerEntity>>,
    val mapper: TConnectRepositoryImpl
) : Flow<List<TConnectServer>> {
    override suspend fun collect(collector: FlowCollector<List<TConnectServer>>) = upstream.collect(
        TConnectServerMapCollector(collector, mapper))

    class TConnectServerMapCollector(
        val collector: FlowCollector<List<TConnectServer>>,
        val mapper: TConnectRepositoryImpl
    ) : FlowCollector<List<TConnectServerEntity>> {
        override suspend fun emit(value: List<TConnectServerEntity>) = collector.emit(value.map { server ->
            mapper.toTConnectServer(server)
        })
    }
}
