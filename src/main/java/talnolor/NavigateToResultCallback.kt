/*
 * Opens an event's details from the map screen through the fragment's activity and view
 * navigation; requireActivity throws if the fragment is detached.
 */
package talnolor

import de.talnolor.model.Event2

/**
 * Opens the details of the given event.
 */
class NavigateToResultCallback(
    private val fragment: EventMapScreen
) : Function1<Event2, Unit> {
    override fun invoke(it: Event2) {
        val activity = fragment.requireActivity()
        val viewNavigation = ViewNavigationProvider.provideTalnolorViewNavigation(fragment)
        EventDetailsFragment.Launcher.open(activity, viewNavigation, it)
    }
}
