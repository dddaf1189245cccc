/*
 * Zooms the map to the points of the current route's first section, starting at the given index.
 * It first clears the map's mark value, then collapses the flyout sheet.
 */
package talnolor

import androidx.compose.material3.SheetState

import kotlin.Unit
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.utils.GeoUtils
import haf.MapFragment as MapScreenFragment

public class ZoomToRouteAction (
    public val mapViewModelHolder: IndividualTransportDetailsViewModel,
    public val mapModel: MapScreenFragment,
    public val sheetState: FlyoutAction,
): Function1<Int, Unit> {
    override fun invoke(treePointsStart: Int) {
        // Without any current section nothing happens, and the sheet stays as it is.
        val tripLeg = mapViewModelHolder.route.sections.current().firstOrNull() ?: return

        // A null point array skips both the zoom and the collapse.
        GeoUtils.getNavigationSectionPoints(
            tripLeg, treePointsStart
        )?.let { points ->
            MapViewModel.createFromScreen(mapModel).apply {
                markFlow.setValue(null)

                zoomTo(ZoomPositionBuilder()
                    .setBoundsValue(
                        *points
                    ))
            }
            // Collapses the sheet only after the zoom has been requested.
            sheetState.flyoutState.setValue(SheetState.COLLAPSED)
        }
    }
}
