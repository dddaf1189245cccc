package talnolor

import android.view.View
import de.talnolor.map.viewmodel.emitSignal
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.GeoUtils

/**
 * Listener called when quick walk list items are selected, which will actually zoom and center
 * the map to the corresponding section
 */
internal class QuickWalkListListener(val viewProvider: QuickWalkViewProvider) : CustomListView.OnItemClickListener {
    /**
     * Listener for quick walk instruction clicks
     */
    override fun onItemClick(sectionIndex: Int, view: View?) {
        // Selecting a section frames that section's points and then recentres on the section
        // start. Nothing happens when no points come back for the index.
        Webbug.trackEvent("mapflyout-quickwalk-instruction-selected")
        viewProvider.apply {
            GeoUtils.getNavigationSectionPoints(product, sectionIndex, location = currentLocation())?.let { sectionPoints ->
                val startPoint = GeoUtils.getStartPoint(product, sectionIndex)
                // Position follow is switched off first; otherwise it would pull the camera back
                // to the user right after this move.
                followCurrentPositionHandler.disable()
                // The move is not animated, so the recenter request below is not raced by an
                // animation still in progress.
                mapViewModel.moveCamera(
                    ZoomPositionBuilder()
                        .setIsAnimated(false)
                        .setBoundsValue(*sectionPoints)
                )
                mapViewModel.hideRecenterButtonRequest.emitSignal()
                mapViewModel.centerOnLocationRequest.updateValue(startPoint)
            }
        }
    }
}
