package talnolor

import de.talnolor.model.ConnectionGroupConfiguration
import de.talnolor.model.ConnectionGroupConfigurations
import de.talnolor.model.ConnectionSortMode
import de.talnolor.model.RequestConfiguration

/**
 * Builds the connection group configurations from the server info's connection group settings:
 * one configuration per score group, nested as the groups are. Scorings become the sort modes a
 * group offers, matched to the app's sort types by name; icon indices point into the common
 * block's icon list.
 */
internal class ConnectionGroupConfigBuilder(
    private val source: ServerInfoResult,
    private val common: CommonBlock
) : () -> ConnectionGroupConfigurations? {

    /**
     * Returns null when the server sent no connection group settings.
     */
    override fun invoke(): ConnectionGroupConfigurations? {
        val settings = source.getConGrpSettings() ?: return null
        // The requests of all groups, nested ones included, each once; the groups name theirs by id.
        val requests = settings.conGrpL.flatMap { allRequests(it) }.distinctBy { it.id }
            .map { RequestConfiguration(it.id, it.autosend) }
        return ConnectionGroupConfigurations(requests = requests, groups = settings.conGrpL.map { toGroup(it) })
    }

    private fun toGroup(group: ConnectionScoreGroup): ConnectionGroupConfiguration {
        val sortModes = group.conScoringL.mapNotNull { toSortMode(it) }
        return ConnectionGroupConfiguration(
            id = group.grpid,
            name = group.name,
            icon = iconName(group.icoX),
            isScrollable = group.scrollable,
            initialSortMode = sortModes.firstOrNull { it.type.name == group.initScoringType.name },
            availableSortModes = sortModes,
            requestIds = group.requests.mapNotNull { it.id },
            selectionMask = group.bitmask ?: 0,
            children = group.subL.map { toGroup(it) },
            noConnectionErrorText = group.noResErrText
        )
    }

    private fun allRequests(group: ConnectionScoreGroup): List<ConnectionRequest> =
        group.requests + group.subL.flatMap { allRequests(it) }

    /**
     * A scoring whose type has no sort type of the same name gives no sort mode.
     */
    private fun toSortMode(scoring: ConnectionScoring): ConnectionSortMode? {
        val type = ConnectionSortType.entries.firstOrNull { it.name == scoring.type.name } ?: return null
        return ConnectionSortMode(type, scoring.name, iconName(scoring.icoX))
    }

    private fun iconName(index: Int?): String? = index?.let { common.icoL.getOrThrow(it) }?.res
}
