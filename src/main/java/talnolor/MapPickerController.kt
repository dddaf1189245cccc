package talnolor

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.map.viewmodel.MapViewModel

/**
 * The tabs of a request screen with a map tab to pick a location from. Besides the tabs it holds
 * what the map tab is built from: the map's arguments (its configuration [stationBoardKey] and the
 * buttons of its flyouts [overviewButtonsMask], with a view model scope of that name) and the map's
 * view model, which the screen and its map share through that scope.
 */
abstract class MapPickerController(val fragment: Fragment) : TabHostHelper(fragment) {

    /** The map configuration of the map tab; also the name of its view model scope. */
    abstract val stationBoardKey: String

    /** The buttons the map tab's flyouts show. */
    abstract val overviewButtonsMask: Int

    /** The arguments of the map tab, built on first use. */
    val mapArgumentsLiveData: LiveData<Bundle> by lazy {
        MutableLiveData(
            bundleOf(
                MapViewModel.ARG_CONFIG_NAME to stationBoardKey,
                MapViewModel.ARG_SIMPLE_FLYOUT_BUTTON_MASK to overviewButtonsMask,
                MapViewModel.ARG_MAP_VIEWMODEL_SCOPE to stationBoardKey,
            )
        )
    }

    /** The map tab's view model, looked up on first use; the fragment must be attached then. */
    val mapViewModelLiveData: LiveData<MapViewModel> by lazy {
        MutableLiveData(MapViewModel.create(fragment, mapArgumentsLiveData.value))
    }

    /** Called with the view of the map tab once it is created. */
    open fun onViewCreated(view: View) {}
}
