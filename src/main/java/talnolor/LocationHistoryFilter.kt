package talnolor

import de.talnolor.data.history.FilteredHistoryRepository
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

/**
 * Chooses the location history items to show: with [favoritesOnly] only favourites; of those,
 * the quick access locations (the ones with a quick access timestamp, shown for "take me there")
 * when [withQuickAccess] is set, and the other locations when [withRegular] is set.
 */
class LocationHistoryFilter(
    private val favoritesOnly: Boolean,
    private val withQuickAccess: Boolean,
    private val withRegular: Boolean,
) : FilteredHistoryRepository.Filter<SmartLocation> {
    override fun isAccepted(item: HistoryItem<SmartLocation>): Boolean {
        if (favoritesOnly && !item.isFavorite) return false
        return if (item.data.quickAccessTimestamp != null) withQuickAccess else withRegular
    }
}
