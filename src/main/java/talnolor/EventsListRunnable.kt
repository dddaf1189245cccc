package talnolor

import de.talnolor.tracking.Webbug

/**
 * Hides the map, updates the menu
 * and tracks this screen as "events-main-list".
 */
class EventsListRunnable(private val fragment: EventOverviewScreen) : Runnable {
    override fun run() {
        // The map is hidden before the menu update, so the menu reflects the list state.
        fragment.run {
            viewModel.mapShown.value = false
            updateMenuVisibility()
            Webbug.trackScreen(requireActivity(), "events-main-list")
        }
    }
}
