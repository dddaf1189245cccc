/*
 * Applies one journey's state to its map marker: position, heading rotation, selection, visibility
 * and the info flags drawn below it.
 */
package talnolor

import de.talnolor.maps.marker.MapMarker
import de.talnolor.model.GeoPoint
import de.talnolor.model.MatchingJourney
import kotlinx.coroutines.CoroutineScope

class MarkerPropertiesUpdater(val dir: Int, val matchingJourney: MatchingJourney, val posAtStartTime: GeoPoint?, val marker: MapMarker, val animator: LiveJourneyAnimator) : suspend (CoroutineScope) -> Unit? {

    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        // A negative dir, such as -1, falls back to the journey's own heading.
        val dir = if (this.dir > -1) this.dir else matchingJourney.getHeading()
        val iconRotation = SectorGeometry.sectorToAngle(dir)
        val startPoint = posAtStartTime
        if (startPoint != null) {
            marker.setPosition(startPoint)
        }

        // Example: an icon angle of 90 gives a marker rotation of 45.
        val markerRotation = iconRotation - 45.0f
        marker.setRotation(markerRotation)
        val isSelected = animator.isSelected(matchingJourney.getJourney().getReference()?.getId())
        val context = animator.context
        marker.setSelected(isSelected, context)

        // If onlySelectedVisible is null or true, unselected journeys are hidden. Only an explicit
        // false shows every marker.
        if (animator.onlySelectedVisible != false && !animator.isSelected(matchingJourney.getJourney().getReference()?.getId())) {
            marker.setVisible(false)
        } else {
            marker.setVisible(true)
        }

        val additionalInfo = animator.liveMapState
        val zoom = animator.zoom
        // With no map state or no zoom, the info-flags update is skipped and null is returned
        // instead of Unit.
        if (additionalInfo == null || zoom == null) {
            return null
        }
        val zoomInt = zoom.toInt()
        var additionalInfoBits: Int = 0

        // Zoom is truncated first, so 9.9 becomes 9 and sets no flags, while 10.2 becomes 10 and
        // qualifies. Bit 1 means Activated and bit 2 means the realtime hint; both give 3.
        if (zoomInt >= 10f) {
            if (additionalInfo.status == LiveMapState.Status.Activated) {
                additionalInfoBits = additionalInfoBits or 1
            }
            val realtimeOptions = additionalInfo.realtimeOptions
            if (realtimeOptions != null && realtimeOptions.drawRealtimeHint) {
                additionalInfoBits = additionalInfoBits or 2
            }
        }

        marker.setAdditionalInfosBelowVisible(additionalInfoBits, context)
        return Unit
    }
}
