package talnolor

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import de.talnolor.android.R
import de.talnolor.model.Stop

/**
 * Runs the entry picked in the popup of a stop on the my-train screen (see
 * [TrainActionsMenuListener]): a departure board (or the fetcher board) or an arrival board (or the
 * feeder board) at the stop, the stop's info, or a connection search from the stop.
 */
class TrainMenuClickListener(
    private val fragment: MyTrainFragment,
    private val stop: Stop,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_show_departure, R.id.menu_show_fetcher -> fragment.requestTrainInfo(stop, true)
            R.id.menu_show_arrival, R.id.menu_show_feeder -> fragment.requestTrainInfo(stop, false)
            R.id.menu_show_info -> ViaRequestNavigator.of(fragment).showScreen(
                TabFragmentFactory.createForJourney(StationTableArgs(null, StationTab.INFO), stop.location, null),
                7
            )
            // The stop's location becomes the start of a new connection search.
            R.id.menu_take_location_as_start -> DashboardNavigator(ViaRequestNavigator.of(fragment)).showRequestResults(
                ConnectionRequestParams(start = stop.location, destination = null, dateTime = null, isDeparture = true),
                true
            )
            else -> return false
        }
        return true
    }
}
