/*
 * Renders each camera event as debug text in a TextView. The first line holds the config name, the
 * second the center, the third zoom, bearing and tilt separated by tabs, and the last the bounds
 * joined with ", ", or "null" when there are none.
 */
package talnolor

import android.widget.TextView
import de.talnolor.maps.events.CameraEvent

internal class CameraEventTextObserver(
    private val textView: TextView,
    private val configName: String
) : ValueObserver<CameraEvent> {

    override fun onChanged(event: CameraEvent) {
        val center = event.center
        val zoom = event.zoom
        val bearing = event.bearing
        val tilt = event.tilt
        val bounds = event.bounds?.joinToString()
        val st =
            "ConfigName= $configName\nCenter= $center\nZoom= $zoom\tBearing= $bearing\tTilt= $tilt\nBounds= $bounds"
        textView.text = st
    }
}
