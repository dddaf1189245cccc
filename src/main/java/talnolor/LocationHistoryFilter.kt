package talnolor

import de.talnolor.data.history.FilteredHistoryRepository
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

/**
 * Chooses the location history items to show: favourites when [useFavs] is set, the other
 * (recently used) items when [useRecent] is set and not only favourites are asked for.
 */
class LocationHistoryFilter(
    private val favoritesOnly: Boolean,
    private val useRecent: Boolean,
    private val useFavs: Boolean,
) : FilteredHistoryRepository.Filter<SmartLocation> {
    override fun isAccepted(item: HistoryItem<SmartLocation>): Boolean =
        if (item.isFavorite) useFavs else useRecent && !favoritesOnly
}
