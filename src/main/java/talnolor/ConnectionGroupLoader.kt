/*
 * Stores a finished trip search result and builds a ConnectionHolder for the model's most recently
 * used group. The holder is then reported to the action, and the action is finished.
 */
package talnolor

import de.talnolor.model.ConnectionHolder
import de.talnolor.model.TripSearchResult

class ConnectionGroupLoader(
    private val owner: SearchActionRepository,
    private val result: Any?,
) : (SearchAction) -> Unit {

    override fun invoke(action: SearchAction) {
        // The cast throws if the result is anything other than a TripSearchResult.
        owner.model = result as TripSearchResult
        val model = action.repository.model!!
        // With no used groups yet, the group "_" is used.
        val group = model.usedGroups.lastOrNull() ?: "_"
        val scheduleId = model.getGroupInitialSortType(group)
        val connections =
            model.getConnectionsForGroup(scheduleId, group).toMutableList()
        // Messages are the model's connections followed by the group's message list, or nothing
        // extra if the group has none. The two flags record whether forward and backward scroll
        // contexts exist.
        val holder = ConnectionHolder(
            connections,
            ArrayList(model.connections + TripSearchResult.getGroupMessageLists(model)[group].orEmpty()),
            scheduleId,
            action.repository.repositoryScope,
            model.scrollContextForward != null,
            model.scrollContextBack != null,
            model.calculationTime,
            hasAlternativeRoutes = false,
            strikeLevels = null
        )
        // The connection notification comes before the plain action notification, and finish runs
        // last.
        action.run {
            notifyConnectionAction(action.action, holder)
            notifyAction(action.action)
            finish()
        }
    }
}
