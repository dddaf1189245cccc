/*
 * On each emitted Unit, clears the map selection and then zooms to the selection.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel

class ClearSelectionAndZoomObserver(private val viewModel: MapViewModel) : ValueObserver<Unit> {
    override fun onChanged(it: Unit) {
        viewModel.clearSelection()
        viewModel.zoomToSelection()
    }
}
