package talnolor

import android.view.View

/**
 * The add button of an empty history tab: opens the station search of the request screen that
 * holds the tab, as its station input does. A tab without such a screen does nothing.
 */
class EmptyListButtonListener(private val fragment: HistoryListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val screen = fragment.parentFragment as? StationTableRequestFragment ?: return
        StationInputClickListener(screen).onClick(v)
    }
}
