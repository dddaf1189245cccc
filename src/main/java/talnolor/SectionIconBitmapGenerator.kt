/*
 * Builds one marker bitmap by layering a location-marker image and a section icon on a new canvas.
 * generate() first settles one mode flag, then loads both images, sizes the icon to fit inside the
 * marker's outline, and draws them in an order that depends on that flag. The result is null only
 * when the marker image cannot be loaded. A missing icon still yields the marker alone.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import de.talnolor.app.MainConfig
import de.talnolor.mapcore.R
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GraphicUtils

class SectionIconBitmapGenerator(private val showLocationMarkerOnTop: Boolean, private val context: Context, private val selectedAttr: Int, private val iconResId: Int) {

    public fun generate(): Bitmap? {
        // Both the global config key (default false) and the constructor flag must be true to draw
        // the marker over the icon.
        val showLocationMarkerOnTopEnabled = MainConfig.config.getBoolean("MAP_ROUTE_SHOW_LOCATION_MARKER_ON_TOP", false) && showLocationMarkerOnTop
        val markerDiameter = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_start_diameter)
        val markerOutline = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_start_outline)
        val locationMarkerId = if (showLocationMarkerOnTopEnabled) selectedAttr else R.attr.mapLocationMarkerStartBlanko
        val locationMarkerIdResId = AppUtils.obtainResourceIdFromAttribute(context.getApplicationContext(), locationMarkerId)
        val targetDiameter = if (showLocationMarkerOnTopEnabled) context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_start_marker_diameter) else markerDiameter
        val locationMarker = GraphicUtils.getScaledBitmapOrNull(context, locationMarkerIdResId, targetDiameter) ?: return(null)
        // The icon is fitted inside the outline on both sides, so a diameter of 40 with an outline
        // of 4 gives an icon size of 32.
        val sectionIcon = GraphicUtils.getScaledBitmapOrNull(context, iconResId, markerDiameter - 2 * markerOutline)
        // Centres a markerDiameter-sized area inside a marker that can be larger in this mode: a
        // width of 60 with a diameter of 40 gives an offset of 10.
        val offsetX = if (showLocationMarkerOnTopEnabled) {
            (locationMarker.getWidth() - markerDiameter) / 2.0f
        } else {
            0.0f
        }
        val offsetY = if (showLocationMarkerOnTopEnabled) {
            (locationMarker.getHeight() - markerDiameter) / 2.0f
        } else {
            0.0f
        }
        // Each edge is inset by the outline plus the offset, so a width of 60, an offset of 10 and
        // an outline of 4 span 14 to 46.
        val iconTargetRect = RectF(offsetX + markerOutline, offsetY + markerOutline, locationMarker.getWidth() - markerOutline - offsetX, locationMarker.getHeight() - markerOutline - offsetY)
        // Falls back to ARGB_8888 when the marker bitmap reports no config.
        val targetMarker = Bitmap.createBitmap(locationMarker.getWidth(), locationMarker.getHeight(), locationMarker.getConfig() ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(targetMarker)
        // The marker is drawn below the icon unless it is configured to be shown on top
        if (! showLocationMarkerOnTopEnabled) {
            canvas.drawBitmap(locationMarker, 0.0f, 0.0f, null)
        }
        if ((sectionIcon != null)) {
            // Paint(1) sets the anti-alias flag. The icon is scaled to fill iconTargetRect.
            canvas.drawBitmap(sectionIcon, null, iconTargetRect, Paint(1))
        }
        if (showLocationMarkerOnTopEnabled) {
            canvas.drawBitmap(locationMarker, 0.0f, 0.0f, null)
        }
        return targetMarker
    }
}
