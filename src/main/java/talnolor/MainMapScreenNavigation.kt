@file:JvmName("MainMapScreenNavigation")

package talnolor

import kotlin.Unit

import android.os.Bundle
import android.widget.Toast
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.Location
import de.talnolor.model.RequestFilter
import de.talnolor.utils.livedata.observeEvent
import haf.MapFilterViewModel

/**
 * Lets the main map screen follow the station view model: a journey chosen on the station's board
 * opens its details.
 */
fun bindStationViewModel(screen: MainMapScreen, viewModel: StationViewModel) {
    viewModel.navigationEvents.observeEvent(screen) { journey ->
        val fragment = JourneyDetailsScreen()
        val args = Bundle()
        MyTrainArguments.putJourney(args, screen.requireActivity(), journey)
        // The arguments bundle is attached before navigating, so the fragment has them when it is
        // created.
        fragment.arguments = args
        ViaRequestNavigator.of(screen).showScreen(fragment, 7)
    }
}

/**
 * Connects the map filters with the map of [screen] ([attachMap]); a click on a switch chip
 * selects its option.
 */
fun bindMapFilters(screen: MainMapScreen, mapViewModel: MapViewModel, filterViewModel: MapFilterViewModel) {
    attachMap(screen, mapViewModel, filterViewModel)
    filterViewModel.chipConfigEventsLive.observeEvent(screen.viewLifecycleOwner) { (filter, option) ->
        filterViewModel.selectFilter(filter, option, false, false)
    }
}

/**
 * Opens the details of a filter (the filter and the options selected so far); the option chosen
 * there comes back through [MapFilterScreen.setResultListener].
 */
fun showMapFilterScreen(screen: MainMapScreen, request: Pair<RequestFilter, Map<String, Int>>) {
    val filterScreen = MapFilterScreen.newInstance(request.first, request.second)
    ViaRequestNavigator.of(screen).showScreen(filterScreen, 7)
}

/**
 * Opens the location search with [text]; the chosen location comes back to the screen under
 * [MainMapScreen.locationSearchKey].
 */
fun showLocationSearch(screen: MainMapScreen, text: String) {
    val search = LocationSearchFragment3.Factory.newInstance(
        MainMapScreen.locationSearchKey, text, false, null, 0
    )
    ViaRequestNavigator.of(screen).showScreen(search, 7)
}

/** Shows a filter's hint [message] briefly over the map. */
fun showFilterMessage(screen: MainMapScreen, message: String) {
    Toast.makeText(screen.requireContext(), message, Toast.LENGTH_LONG).show()
}

/** Opens the departures and information of [station]. */
fun showStationDetails(screen: MainMapScreen, station: Location) {
    val stationTable = TabFragmentFactory.createForJourney(null, station, null)
    ViaRequestNavigator.of(screen).showScreen(stationTable, 7)
}
