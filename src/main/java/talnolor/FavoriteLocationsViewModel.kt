/*
 * Supplies favorite locations to the map. A flow of favorites becomes LiveData, which is combined
 * with the current bounding box and mapped to a list of SmartLocation. The provider attaches only
 * when the configuration shows favorites or take-me-there. loadLocations turns one location into
 * map data and sets each marker's priority, z offset and title.
 */
package talnolor

import android.content.Context
import androidx.lifecycle.LiveData
import de.talnolor.android.R
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.utils.livedata.multiMapLiveData

class  FavoriteLocationsViewModel(context: Context,config: MapConfiguration ,currentBoundingBox: hlb) : AbstractLiveMapDataProvider() {

    private val locations = multiMapLiveData(
        FlowUtils.asLiveData(
            ProducerBuilder(
                FavoriteLocationsFlow(
                    config,
                    context,
                    null
                )
            )
        ),
        currentBoundingBox,
        LocationListMapper()
    )

    /**
     * Evaluated once at construction, so later changes to config do not change isAttachable.
     */
    private val favoriteEnabled = config.showFavorites || config.showTakeMeThere

    override fun getItemsLiveData(): LiveData<List<SmartLocation>> = locations

    override fun isAttachable(): Boolean = favoriteEnabled

    override suspend fun loadLocations(location: SmartLocation,context: Context) = MapData.fromSmartLocation(
        context,
        location,
        LocationParamsType.FAVORITE
    ).apply {

        // Inside apply, locations refers to the MapData's own list, not this class's LiveData
        // field.
        locations.forEach { params ->
            params.iconPriority = 2000
            // Adds 0.001 to the location's z index, so 1.0 becomes 1.001 and the favorite sorts
            // just above that z value.
            params.zIndexOffset = params.location.getZIndex() + 0.001f
            params.setTitle(
                context.getString(R.string.haf_map_favorite_marker_description, params.location.name)
            )
        }

    }
}
