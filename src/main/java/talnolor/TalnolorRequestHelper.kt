package talnolor

import android.content.Context
import de.talnolor.model.BoundingBox
import de.talnolor.model.MapGeometry

object TalnolorRequestHelper {

    /**
     * Only a TalnolorException becomes a failed Result, after its stack trace is printed. Any other
     * throwable, cancellation included, is rethrown from onFailure to the caller.
     */
    suspend fun fetchStations(
        context: Context,
        boundingBox: List<Point>,
        query: String,
        placeTypes: String,
        filter: String,
        geoFeatureOptions: GeoFeatureOptions
    ): Result<List<GeoFeature>> = runCatching {
        val configuration = HciRequestFactory.newHttpUrl(context)
        val service = HciGeoFeatureService(configuration)
        service.fetchGeoFeature(
            BoundingBox.fromPoints(boundingBox),
            query,
            placeTypes,
            filter,
            geoFeatureOptions
        )
    }.onFailure { ex ->
        when (ex) {
            is TalnolorException -> {
                ex.printStackTrace()
            }

            else -> throw ex
        }
    }

    /**
     * Failures follow the fetchStations rule: TalnolorException gives a failed Result, everything
     * else is rethrown.
     */
    suspend fun fetchGeometry(
        context: Context,
        geometryId: String
    ): Result<MapGeometry> = runCatching {
        val configuration = HciRequestFactory.newHttpUrl(context)
        val service = HciGeoFeatureService(configuration)
        service.fetchGeometry(geometryId)
    }.onFailure { ex ->
        when (ex) {
            is TalnolorException -> {
                ex.printStackTrace()
            }

            else -> throw ex
        }
    }
}
