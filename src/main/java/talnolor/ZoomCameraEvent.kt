package talnolor

import android.content.Context
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.events.CameraEvent
import de.talnolor.model.BoundingBox

/**
 * A camera move that the map component was asked for through a [ZoomPositionBuilder]. [perform]
 * turns it into a Google Maps camera update for a map view of the given size and hands that to
 * the move's completion.
 */
class ZoomCameraEvent(private val builder: ZoomPositionBuilder) : CameraEvent by builder {

    /**
     * Two or more bounds are fitted into the view (less the builder's padding); one bound becomes
     * the target with the builder's zoom, bearing and tilt; without bounds only those change. Unset
     * values keep the camera's current ones. A target outside [maxBoundingBox] is moved to its
     * nearest point inside.
     */
    fun perform(
        context: Context,
        maxBoundingBox: BoundingBox?,
        width: Int,
        height: Int,
        completion: MoveCompletionCallback
    ) {
        val current = completion.cameraPosition
        val points = builder.bounds.filterNotNull().distinct()
        val update: CameraUpdate = if (points.size >= 2) {
            val bounds = LatLngBounds.builder().apply {
                points.forEach { include(LatLng(it.getLatitude(), it.getLongitude())) }
            }.build()
            val padding = builder.padding ?: 0
            // The padding may not take more than the view has.
            val fittingPadding = padding.coerceIn(0, (minOf(width, height) / 2 - 1).coerceAtLeast(0))
            CameraUpdateFactory.newLatLngBounds(bounds, width, height, fittingPadding)
        } else {
            val target = points.firstOrNull()?.let { clamp(LatLng(it.getLatitude(), it.getLongitude()), maxBoundingBox) }
                ?: current.target
            val position = CameraPosition.Builder(current)
                .target(target)
                .zoom(builder.zoom ?: current.zoom)
                .bearing(builder.bearing ?: current.bearing)
                .tilt(builder.tilt ?: current.tilt)
                .build()
            CameraUpdateFactory.newCameraPosition(position)
        }
        completion.onUpdate(update)
    }

    private fun clamp(target: LatLng, box: BoundingBox?): LatLng {
        if (box == null) {
            return target
        }
        val latitude = target.latitude.coerceIn(box.lowerLeftLatitude, box.upperRightLatitude)
        val longitude = target.longitude.coerceIn(box.lowerLeftLongitude, box.upperRightLongitude)
        return LatLng(latitude, longitude)
    }
}
