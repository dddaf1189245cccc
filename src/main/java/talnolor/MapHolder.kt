package talnolor

import android.os.Bundle
import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/**
 * The expanding map of the station table request: it takes the arguments of the screen's map tab
 * (so both share one view model) and shows the minimize button; [isoParser] is the request part
 * above the map, whose layout changes are followed through [layoutListener].
 */
class MapHolder(val fragment: StationTableRequestFragment, val isoParser: View) {

    val mapArguments: Bundle = Bundle(fragment.historyTabs.mapArgumentsLiveData.value).apply {
        putBoolean("de.talnolor.maps.screen.ARG_SHOW_MIN_CONTAINER", true)
    }

    val mapViewModel: MapViewModel = MapViewModel.create(fragment, mapArguments)

    /** The listener set on [isoParser]; null until the map is set up. */
    var layoutListener: View.OnLayoutChangeListener? = null
}
