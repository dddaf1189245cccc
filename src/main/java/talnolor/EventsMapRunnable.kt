package talnolor

import de.talnolor.tracking.Webbug

/**
 * Shows the map, updates the menu
 * and tracks this screen as "events-main-map".
 */
class EventsMapRunnable(private val fragment: EventOverviewScreen) : Runnable {
    override fun run() {
        // The map is shown before the menu update, so the menu reflects the map state.
        fragment.run {
            viewModel.mapShown.value = true
            updateMenuVisibility()
            Webbug.trackScreen(requireActivity(), "events-main-map")
        }
    }
}
