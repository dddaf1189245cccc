/*
 * Adds a flat marker at the map's first location fix and then moves and turns it on each later
 * fix, because update registers itself as the map's location listener. Release undoes both, so a
 * later update adds a new marker.
 */
package talnolor

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Shows the device's own position with [icon] (tinted with [color] unless it is 0), turned by the
 * device's bearing, in place of the map's own position dot. The position comes from the map's
 * position layer.
 */
class BitmapMyLocationHelper(icon: Bitmap, color: Int) : MyLocationHelper() {

    /**
     * The icon is tinted once, here; SRC_IN keeps the icon's alpha and fills its pixels with the
     * color.
     */
    private val descriptor = BitmapDescriptorFactory.fromBitmap(if (color != 0) tint(icon, color) else icon)
    private var marker: Marker? = null

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    override fun update() {
        val map = googleMap ?: return
        map.setOnMyLocationChangeListener { update() }
        // Without a fix nothing is drawn yet; the listener set above brings the next fix back into
        // this method.
        val location = map.myLocation ?: return
        val position = LatLng(location.latitude, location.longitude)
        val shown = marker
        if (shown == null) {
            // An anchor of 0.5 centres the icon on the position; flat makes the rotation follow
            // the map, not the screen.
            marker = map.addMarker(
                MarkerOptions()
                    .position(position)
                    .icon(descriptor)
                    .anchor(0.5f, 0.5f)
                    .flat(true)
                    .rotation(bearing)
            )
        } else {
            shown.position = position
            shown.rotation = bearing
        }
    }

    @Suppress("DEPRECATION")
    override fun release() {
        googleMap?.setOnMyLocationChangeListener(null)
        marker?.remove()
        marker = null
        super.release()
    }

    private companion object {
        fun tint(icon: Bitmap, color: Int): Bitmap {
            // The copy has the icon's size, and ARGB_8888 keeps the transparency that the SRC_IN
            // filter relies on.
            val tinted = Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888)
            val paint = Paint().apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
            Canvas(tinted).drawBitmap(icon, 0f, 0f, paint)
            return tinted
        }
    }
}
