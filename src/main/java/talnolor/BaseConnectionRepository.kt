package talnolor

import de.talnolor.model.ConnectionResult
import kotlinx.coroutines.flow.Flow

/**
 * A connection search for one connection group: its result is the group's [ConnectionResult],
 * and it tells the sort type that the loaded results give the group.
 */
abstract class BaseConnectionRepository : ItemSelector<ConnectionResult> {

    /** The group's result and where its search stands. */
    abstract val resultState: Flow<ConnectionOverviewState<ConnectionResult>>

    /** The initial sort type of the group as the loaded results give it; null before any. */
    abstract fun sortTypeFlow(): Flow<ConnectionSortType?>

    /**
     * Orders the group's connections by [sortType]; null orders them by the initial sort type of
     * the loaded results.
     */
    abstract fun setSortType(sortType: ConnectionSortType?)
}
