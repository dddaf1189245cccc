/*
 * Client for HCI geo-feature services: detail lookup by id, a batched fetch with one request per
 * meta filter group, and a search by area, name, id, filter and type. Each method sends its
 * requests through the base client, then turns the response bodies into MapGeometry lists. A body
 * of an unexpected type yields null or an empty list, not an error.
 */
package talnolor

import de.talnolor.model.BoundingBox
import de.talnolor.model.MapGeometry
import de.talnolor.model.filter.GeoFeatureMetaFilter

class MapClient(config: HciAccessId) : HciServiceClient(config) {

    suspend fun getGeoFeatureDetails(id: String): MapGeometry? {
        // The safe cast makes any other body type produce null.
        val details = callSingleMethod(GeoFeatureDetailsRequest(id), DefaultProviders.GEO_FEATURE_DETAILS).body() as? GeoFeatureDetailsResponse
        if (details != null) {
            val feature = details.geoFeature
            if (feature != null) {
                // Only the first geometry of the feature is returned.
                return featureGeometries(feature, details.common).firstOrNull()
            }
        }
        return null
    }

    suspend fun getGeoFeatures(filter: GeoFeatureMetaFilter, maxResults: Int, area: BoundingBox): List<MapGeometry> {
        // Each metaValues entry becomes its own request sharing the area and maxResults, with its
        // values as inclusive META filters; entries with 3 and 1 values give 2 requests holding 3
        // and 1 filters.
        val calls = filter.metaValues.values.map { values ->
            val rect = GeoRect(toHciRect(area))
            val filters = values.map { value -> HciFilter(FilterType.META, FilterMode.INC, value) }
            val request = GeoFeatureRequest(rect, filters, maxResults = maxResults)
            HciMethodCall(request, DefaultProviders.GEO_FEATURE_GEO_POS)
        }
        // An empty filter map sends no call at all.
        if (calls.isEmpty()) {
            return emptyList()
        }
        // Geometries are concatenated in the order of the calls.
        return callMethods(*calls.toTypedArray()).responses.flatMap { geometriesOf(it.body()) }
    }

    suspend fun searchGeoFeatures(
        area: BoundingBox,
        featureId: String?,
        featureName: String?,
        filterJson: String?,
        type: GeoFeatureType?
    ): List<MapGeometry> {
        val filter = if (filterJson != null) hciJson.decode(HciFilter.serializer(), filterJson) else null
        val rect = GeoRect(toHciRect(area))
        val filters = listOfNotNull(filter)
        val typeFilter = if (type != null) {
            // The mapping uses ordinals, so only ordinals 1 and 3 are accepted, and reordering the
            // enum changes which types map.
            val hciType = when (type.ordinal) {
                1 -> HciGeoFeatureType.SERVICE_AREA
                3 -> HciGeoFeatureType.TRAFFIC
                else -> throw HciUnsupportedException("GeoFeatureType.${type.name} not supported by this HCI version.")
            }
            GeoFeatureTypeFilter(hciType)
        } else {
            null
        }
        // featureName and featureId are passed positionally after the type filter.
        val request = GeoFeatureRequest(rect, filters, typeFilter, featureName, featureId)
        val result = callSingleMethod(request, DefaultProviders.GEO_FEATURE_GEO_POS).body() as? GeoFeatureResponse
            ?: return emptyList()
        return geometriesOf(result)
    }
}
