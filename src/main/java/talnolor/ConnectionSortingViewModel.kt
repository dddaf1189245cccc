package talnolor

import androidx.lifecycle.ViewModel
import de.talnolor.model.ConnectionSortMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The state of the sorting screen (ConnectionSortingFragment): the sort modes offered, the sort
 * type that a reset goes back to, and the one chosen in the list.
 */
class ConnectionSortingViewModel : ViewModel() {

    /** The sort modes to choose from, in the order shown. */
    val sortModes = MutableStateFlow<List<ConnectionSortMode>>(emptyList())

    /** The sort type of the result without a choice of the user; null when unknown. */
    var defaultMode: ConnectionSortType? = null

    /** The sort type chosen in the list; null while none is chosen. */
    val sortingSelection = MutableStateFlow<ConnectionSortType?>(null)

    /** The sort type marked in the list: the chosen one, else the default one. */
    val selectedSortType: Flow<ConnectionSortType?> = sortingSelection.map { it ?: defaultMode }

    /** Chooses [sortType] in the list. */
    fun select(sortType: ConnectionSortType) {
        sortingSelection.value = sortType
    }
}
