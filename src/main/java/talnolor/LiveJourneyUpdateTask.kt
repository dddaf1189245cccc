/*
 * Coroutine body that brings an AnimateLiveJourneysTask's markers in line with a fresh map of
 * journeys keyed by string. It removes markers whose key has gone, updates markers whose key is
 * still present, and creates markers for new keys, adding each one through withContext on the main
 * dispatcher. It then zooms the map over the origin, destination and route points when enough of
 * them are known, and finally cancels the location delegate's job. Cancellation is checked before
 * each phase, so an update that has been superseded stops between steps. Nothing happens while the
 * animator has no marker state.
 */
package talnolor

import android.graphics.Bitmap

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapData
import de.talnolor.maps.marker.MapMarker
import de.talnolor.model.GeoPoint
import de.talnolor.model.MatchingJourney

import java.lang.ref.Reference

class LiveJourneyUpdateTask(
    private val animator: AnimateLiveJourneysTask,
    private val liveJourneys: Map<String, MatchingJourney>,
    private val mapViewModel: MapViewModel
) : suspend (CoroutineScope2) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope2) {
        // Without marker state no style or icon can be made, so the whole update is skipped.
        val markerState: MarkerState = animator.markerState ?: return
        val currentMarkerKeys: Set<String> = animator.markers.keys
        // Set arithmetic splits the keys into three separate groups. For example, markers {A,B}
        // and journeys {B,C} give remove {A}, update {B} and add {C}.
        val markerKeysToRemove: Set<String> = currentMarkerKeys - liveJourneys.keys
        val markerAndMatchOnFloorKeys: Set<String> = currentMarkerKeys intersect liveJourneys.keys
        val markerKeysToAdd: Set<String> = liveJourneys.keys - currentMarkerKeys
        // Throws if the coroutine was cancelled, so a stale update stops before touching the
        // markers.
        CoroutineScopeFactory.ensureActive(coroutineScope)
        for (key: String in markerKeysToRemove) {
            val marker: MapMarker? = animator.markers[key]
            if (marker != null) animator.removeMarker(marker, key)
        }
        CoroutineScopeFactory.ensureActive(coroutineScope)
        // Every key here is in both sets, so each lookup finds an existing marker and its journey.
        for (key: String in markerAndMatchOnFloorKeys) {
            val marker: MapMarker? = animator.markers[key]
            if (marker != null) {
                val matchingJourney: MatchingJourney? = liveJourneys[key]

                animator.updateMarker(marker, matchingJourney, markerState)
            }
        }
        CoroutineScopeFactory.ensureActive(coroutineScope)
        for (key: String in markerKeysToAdd) {
            val matchingJourney: MatchingJourney? = liveJourneys[key]
            // Only journeys with a known live position get a marker
            if (matchingJourney?.details()?.livePosition() == null) continue
            // A journey whose details give no style, or a style that is not visible, gets no
            // marker.
            val markerStyle: MarkerStyle = markerState.styleFor(matchingJourney.details()) ?: continue
            if (!markerStyle.isVisible()) continue
            // Icon and bitmap both depend on whether the origin is shown, which counts as false
            // when there is no journey map data.
            val icon = markerState.createIcon(
                markerStyle, matchingJourney, animator.journeyMapData?.isOriginShown() == true
            )
            val bitmap: Bitmap = animator.markerBitmapFactory.value.createBitmap(
                matchingJourney, animator.journeyMapData?.isOriginShown() == true, animator.context
            )
            val params = NearbyJourneyParams(
                matchingJourney, icon.backgroundColor, icon.bitmap, 0, bitmap, icon.foregroundColor, markerStyle
            )
            // Adding the marker runs on the main dispatcher, and the loop suspends until it
            // finishes before moving to the next journey.
            CoroutineBuilders.withContext(
                MainDispatcherHolder.dispatcher,
                AddJourneyMarkerBlock(animator, params, matchingJourney)
            )
        }
        CoroutineScopeFactory.ensureActive(coroutineScope)
        val journeyMapData: JourneyMapData? = animator.journeyMapData
        if (journeyMapData != null) {
            // Extent points come only from map data its reference still holds, so a cleared
            // reference adds nothing.
            val mapDataListForExtent: MutableList<GeoPoint> = ArrayList()
            if (journeyMapData.isOriginShown() && journeyMapData.originReference != null) {
                val originalMapReference: Reference<MapData>? = journeyMapData.originReference
                val originMapData: MapData? = originalMapReference?.get()
                if (originMapData != null) {
                    mapDataListForExtent.addAll(JourneyMapData.pointsOf(originMapData))
                }
            }
            if (journeyMapData.isDestinationShown() && journeyMapData.destinationReference != null) {
                val destinationMapReference: Reference<MapData>? = journeyMapData.destinationReference
                val destinationMapData: MapData? = destinationMapReference?.get()
                if (destinationMapData != null) {
                    mapDataListForExtent.addAll(JourneyMapData.pointsOf(destinationMapData))
                }
            }
            // Zooming needs at least two endpoint points and a non-empty route. For example, one
            // point each for origin and destination plus a 5-point route gives 7 bounds points.
            if (mapDataListForExtent.size >= 2 && !journeyMapData.routePoints.isEmpty()) {
                val boundsPoints: List<GeoPoint> = mapDataListForExtent + journeyMapData.routePoints
                val zoomPositionBuilder: ZoomPositionBuilder = ZoomPositionBuilder()
                    .setBoundsValue(*boundsPoints.toTypedArray())
                mapViewModel.zoomTo(zoomPositionBuilder)
            }
        }
        CoroutineContexts.ensureActive(coroutineScope.coroutineContext)
        val locationDelegate: LocationDelegate = animator.locationDelegate
        val job: CancellableJob? = locationDelegate.job
        // The job is cancelled only when a listener is also set.
        if (job != null && locationDelegate.listener != null) job.cancel(null)
    }
}
