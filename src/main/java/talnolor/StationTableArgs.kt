package talnolor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The tabs a station table screen shows ("ARG_TABS") and the one it opens with. Without a list of
 * tabs, every tab is shown.
 */
@Parcelize
class StationTableArgs(
    private val requestedTabs: Array<StationTab>?,
    val initialTab: StationTab,
) : Parcelable {
    val tabs: Array<StationTab>
        get() = requestedTabs ?: StationTab.values()
}
