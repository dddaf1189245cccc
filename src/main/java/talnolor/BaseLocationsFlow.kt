/*
 * Maps a flow of stored location entity lists into a flow of Location lists, one output list per
 * upstream list, copying each entity's id, type, name, region, complete name, coordinates and time
 * in order.
 */
package talnolor

import de.rendavia.mticket.model.location.BaseLocationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BaseLocationsFlow(
    @JvmField val upstream: Flow<List<BaseLocationEntity>>,
    @JvmField val mapper: BaseLocationMapper,
) : Flow<List<Location>> {
    override suspend fun collect(collector: FlowCollector<List<Location>>) {
        // Each collect call starts its own upstream collection.
        upstream.collect { upstreamValue ->
            collector.emit(upstreamValue.map { entity ->
                Location(
                    entity.id,
                    entity.type,
                    entity.name,
                    entity.region,
                    entity.completeName,
                    entity.lat,
                    entity.lon,
                    entity.time
                )
            })
        }
    }
}
