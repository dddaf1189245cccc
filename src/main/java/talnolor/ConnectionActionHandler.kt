/*
 * Opens the journey details screen for a station table entry, using the fragment's activity and
 * its navigation.
 */
package talnolor

import de.talnolor.model.StationTableEntry

class ConnectionActionHandler(val fragment: StationTableResultFragment) {

    fun showConnectionDetails(item: StationTableEntry) {
        val index = StationTableResultFragment.DEFAULT_INDEX
        // Entries whose journey has no details are ignored, so nothing is shown for them.
        if (item.journey().hasDetails()) {
            JourneyDetailsNavigator(
                fragment.requireActivity(),
                NavigationHelper.provideTalnolorViewNavigation(fragment)
            ).showJourneyDetails(item.journey(), item.requestParams())
        }
    }
}
