package haf

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.floorchooser.FloorChooserView
import de.talnolor.model.DataView

/**
 * Hands the floor the user picks in a map's floor chooser to the map's view model: it becomes the
 * floor selection, whose level layer the map then shows. The chooser may be set up without a view
 * model of its own, so the pick reaches the map through this listener.
 */
class FloorChangeListener(private val mapViewModel: MapViewModel) : FloorChooserView.OnFloorSelectedListener {

    override fun onFloorSelected(dataView: DataView) {
        mapViewModel.floorSelection.selectedLocation.value = dataView
    }
}
