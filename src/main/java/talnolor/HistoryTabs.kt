package talnolor

import de.talnolor.android.R

/**
 * History tabs that request screens share.
 */
object HistoryTabs {
    /**
     * Adds the tab with the history of all locations used in requests.
     */
    fun addLocationTab(tabs: MutableList<TabHostTab>) {
        tabs.add(
            TabHostTab(
                "loc",
                R.string.haf_history_title_locations,
                R.drawable.haf_ic_location,
                HistoryListFragment.Factory.newInstance(HistoryDataSource.LOCATION, R.string.haf_history_locations_hint)
            )
        )
    }
}
