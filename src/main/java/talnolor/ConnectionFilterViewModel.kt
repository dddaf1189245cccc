package talnolor

import androidx.lifecycle.ViewModel
import de.talnolor.model.ConnectionFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * ViewModel for the connection filter
 *
 * - firstList: the child filters of the stored filter tree for which
 * isComplete(optionChips) holds
 * - secondList: the remaining child filters
 * - optionChips: the chip values, keyed by filter id
 * - filteredConnections: the first filter of firstList + secondList whose id
 * equals the selected root filter id, or null if there is none
 */
class ConnectionFilterViewModel : ViewModel() {

    init {
        AppSetup.ensureInitialized()
    }

    private val optionChipsFLow: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap())

    val optionChips get() = optionChipsFLow

    private val connectionDividedList = AppContainer
        .getInstance().connectionListDatastore.data.combine(optionChipsFLow, ChipFilterSplitter())

    val firstList = connectionDividedList.map { it.first }
    val secondList = connectionDividedList.map { it.second }

    private val rootFilterFLow = MutableStateFlow<String?>(null)

    /**
     * firstList comes first, so if an id appears in both lists, the match from firstList wins.
     */
    val filteredConnections = connectionDividedList
        .map { it.first + it.second }
        .combine(rootFilterFLow, RootFilterFinder())

    fun setOptionChips(values: Map<String, Int>) {
        // StateFlow re-emits only when the new map is not equal to the current one, so a map equal
        // to the current one triggers no recomputation.
        optionChipsFLow.value = values
    }

    private class ChipFilterSplitter : suspend (ConnectionFilter?, Map<String, Int>) -> Pair<List<ConnectionFilter>, List<ConnectionFilter>> {
        override suspend fun invoke(
            connections: ConnectionFilter?,
            chips: Map<String, Int>
        ): Pair<List<ConnectionFilter>, List<ConnectionFilter>> {
            // A null stored tree yields two empty lists, so filteredConnections then emits null.
            val topLevelItem = connections?.flattenOptions() ?: emptyList()
            val selected: MutableList<ConnectionFilter> = mutableListOf()
            val rest: MutableList<ConnectionFilter> = mutableListOf()

            // Each filter lands in exactly one list, and both lists keep the stored order.
            topLevelItem.forEach {
                if (it.isComplete(chips)) {
                    selected.add(it)
                } else {
                    rest.add(it)
                }
            }

            return Pair(selected, rest)
        }

    }

    private class RootFilterFinder :
        suspend (List<ConnectionFilter>, String?) -> ConnectionFilter? {
        /**
         * A null selection matches only a filter whose id is null.
         */
        override suspend fun invoke(connections: List<ConnectionFilter>, id: String?): ConnectionFilter? =
            connections.firstOrNull { it.id == id }
    }

    companion object {
        @JvmStatic
        fun removeTree(item: ConnectionFilter, chips: LinkedHashMap<String, Int>) {
            chips.remove(item.id)
            item.flattenOptions().forEach { removeTree(it, chips) }
        }
    }
}
