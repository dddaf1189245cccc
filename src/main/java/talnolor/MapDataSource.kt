package talnolor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.model.BitFlags
import de.talnolor.model.BoundingBox
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

/**
 * The map data of the mobility map's location layers in the map's visible area: each new visible
 * area searches the stations and points of interest of every location layer that the map
 * configuration names, one map data per layer. Without an enabled mobility map it shows nothing.
 *
 * @param configuration the map screen's configuration, whose mobility map names the layers
 * @param visibleArea the map's visible area, as the map reports it
 * @param productFilter the products whose stations are searched (null: each layer's own)
 */
class MapDataSource(
    context: Context,
    private val configuration: MapConfiguration,
    private val visibleArea: LiveData<BoundingBox?>,
    private val productFilter: LiveData<BitFlags?>
) : ListPagingSource<MapData, MapData>() {

    private val repository = LocationRepositoryProvider.getRepository(context)

    override fun isPagingEnabled(): Boolean = true

    /** A new visible area or product filter cancels the search of the previous one. */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getItems(): Flow<List<MapData>> =
        combine(visibleArea.asFlow().filterNotNull().distinctUntilChanged(), productFilter.asFlow()) { area, products -> area to products }
            .mapLatest { (area, products) -> load(area, products) }

    override suspend fun transform(item: MapData, context: Context?): MapData = item

    private suspend fun load(area: BoundingBox, products: BitFlags?): List<MapData> {
        val mobilityMap = configuration.mobilityMapConfiguration
        if (mobilityMap == null || !mobilityMap.enabled) return emptyList()
        return mobilityMap.locationGroup.flatMap { it.locationLayer }.mapNotNull { layer ->
            val productMask = if (products != null) layer.productMask?.and(products) else layer.productMask
            val params = LocationGeoPosRequestParams(
                searchArea = LocationGeoPosSearchAreaBoundingBox(area.lowerLeft, area.upperRight),
                searchStation = productMask != null && productMask.bits != 0,
                searchPois = layer.poiCategory.isNotEmpty(),
                poiCategories = layer.poiCategory.toSet(),
                productMask = productMask
            )
            // A failed search leaves this layer off the map until the next visible area.
            val locations = repository.locationGeoPosSearch(params).getOrNull() ?: return@mapNotNull null
            MapData(emptyList(), locations.map { LocationParams(it, 0, LocationParamsType.NORMAL) })
        }
    }
}
