/*
 * Builds one Google Maps camera update from a center point and the options held in a
 * ZoomPositionBuilder. animateMap targets the center and copies bearing, tilt and zoom only where
 * they are set. It then passes the resulting CameraUpdate to the caller's callback instead of
 * moving a map itself. The remaining getters forward to the builder, so the event's bearing, tilt,
 * zoom, bounds, callback and animation flag match it.
 */
package talnolor

import android.content.Context
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import de.talnolor.maps.MapAnimationCallback
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.events.CameraEvent
import de.talnolor.model.BoundingBox
import de.talnolor.model.GeoPoint

class CenterZoomCameraEvent(
    @JvmField val center: GeoPoint,
    @JvmField val builder: ZoomPositionBuilder
) : CameraEvent, AnimatedCameraEvent {
    override fun animateMap(
        context: Context,
        bounds: BoundingBox?,
        width: Int,
        height: Int,
        cameraUpdateCallback: CameraUpdateCallback
    ) {
        // Within also, builder is the CameraPosition.Builder and this.builder is the
        // ZoomPositionBuilder, and any unset option keeps the position builder's default.
        val build = CameraPosition.Builder().target(LatLng(center.latitude, center.longitude)).also { builder ->
            this.builder.bearing?.let { builder.bearing(it.toFloat()) }
            this.builder.tilt?.let { builder.tilt(it.toFloat()) }
            // Negative zoom levels are ignored
            this.builder.zoom?.takeIf { it >= 0 }?.let { builder.zoom(it.toFloat()) }
        }.build()
        cameraUpdateCallback.onCameraUpdate(CameraUpdateFactory.newCameraPosition(build))
    }

    override fun getCallback(): MapAnimationCallback? = builder.callback

    override fun getBearing(): Float? = builder.bearing

    override fun getBounds(): Array<GeoPoint>? = builder.bounds

    override fun getCenter(): GeoPoint = center

    override fun getTilt(): Float? = builder.tilt
    override fun getUserInteraction(): Boolean = builder.userInteraction

    override fun getZoom(): Float? = builder.zoom
    override fun isAnimated(): Boolean = builder.isAnimated
    override fun toZoomPositionBuilder(): ZoomPositionBuilder = builder.toZoomPositionBuilder()
}
