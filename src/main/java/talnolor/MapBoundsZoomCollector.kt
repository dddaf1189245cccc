package talnolor

import android.graphics.Rect
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.model.BoundingBox
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/**
 * Animiert die Map so, dass die übergebene BoundingBox in den Viewport passt.
 * Vom unteren Rand des Viewports wird der übergebene Versatz abgezogen, danach wird der Bereich
 * an jeder Seite um 5 % seiner Breite bzw. Höhe eingerückt.
 * Fallen beide Eckpunkte zusammen, wird mit dem Standard-Zoom auf diesen Punkt gezoomt.
 * Wenn box null ist, mache nichts.
 * Benutzt den Offset der oberen Inhaltsgrenze als oberen Rand des Viewports.
 */
class MapBoundsZoomCollector(private val mapFragment: MapFragment) : FlowCollector<Pair<Int, BoundingBox?>> {
    /**
     * The first value is the bottom offset in pixels; the second is the box to show, and nothing
     * happens when it is null.
     */
    override suspend fun emit(value: Pair<Int, BoundingBox?>) {
        val (bboffset, box) = value
        box?.run {
            // A box with identical corners has no extent to fit, so it zooms to that point at the
            // default level.
            if (lowerLeft == upperRight) {
                mapFragment.mapViewModel.zoomToPosition(
                    ZoomPositionBuilder()
                        .setBoundsValue(lowerLeft)
                        .setZoomValue(ZoomPositionBuilder.DEFAULT_ZOOM_LEVEL)
                        .setIsAnimated(true)
                )
            } else {
                // The top edge comes from contentTopMargin, and the bottom edge is raised by
                // bboffset so the box stays clear of whatever covers the lower screen.
                val mapBoundsRect = Rect(
                    0,
                    mapFragment.contentTopMargin,
                    mapFragment.viewScreen.width,
                    mapFragment.viewScreen.height - bboffset
                )

                // This insets each side by 5 % of the size. For example, a 1080x2000 rect loses 54
                // px left and right and 100 px top and bottom.
                mapBoundsRect.inset(
                    (mapBoundsRect.width() * 0.05f).roundToInt(),
                    (mapBoundsRect.height() * 0.05f).roundToInt()
                )

                // Without a projection the box cannot be mapped to screen pixels, so the method
                // returns without zooming.
                mapFragment.mapViewModel.zoomToPosition(
                        ZoomPositionBuilder().moveBoundingBoxToRect(
                            mapFragment.mapComponent.projection ?: return,
                            this,
                            mapBoundsRect
                        )
                            .setIsAnimated(true)
                    )
                }
        }
    }
}
