/*
 * Loads geo features for a map request from the provider's map client and emits them into the flow
 * collector. With no option values it emits an empty list without calling the client. On a
 * TalnolorException the stack trace is printed and nothing is emitted.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

public class GeoFeaturesCollector public constructor(@JvmField public val provider: GeoFeaturesProvider) {

    public suspend operator fun invoke(collector: FlowCollector<List<*>>, request: GeoFeaturesProvider.MapRequest) {
        var features: List<*> = emptyList<Any>()
        if (request.optionValues.values.isEmpty()) {
            collector.emit(features)
            return
        }
        try {
            features = provider.mapClient.loadGeoFeatures(request.optionValues, request.zoomLevel, request.bounds)
        } catch (e: TalnolorException) {
            e.printStackTrace()
            return
        }
        collector.emit(features)
    }

}
