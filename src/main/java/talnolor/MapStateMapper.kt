package talnolor

import de.talnolor.maps.data.MapData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The map data of a map screen's map data objects, as the list a map data source feeds to the map.
 */
class MapStateMapper(objects: Flow<Set<MapDataHolder>>) :
    Flow<List<MapData>> by objects.map({ holders -> holders.map { it.mapData } })
