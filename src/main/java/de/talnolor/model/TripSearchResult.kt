/*
 * Holds one trip search result as read-only maps: connections keyed by checksum, groups that map
 * each sort type to connection checksums with a Long cost, per-group message lists, top-level
 * messages and two scroll contexts. Readers turn group entries into connections by looking each
 * checksum up in connectionsByChecksum, and silently drop checksums that have no connection.
 * withConnection and mergeScrollResult never modify an instance; they return this or a new
 * instance. This keeps the lazily cached lists consistent with the maps they were built from.
 * Builder gathers the same kind of data in insertion-ordered maps.
 */
package de.talnolor.model

import talnolor.ConnectionListProvider
import talnolor.ConnectionSortType
import talnolor.ItemProvider
import talnolor.MapListProvider
import talnolor.ScoredConnection
import talnolor.withSlot
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
class TripSearchResult constructor(
    private val connectionsByChecksum: Map<String, Connection>,
    private val groupsById: Map<String, Map<ConnectionSortType, Map<String, Long>>>,
    private val groupInitialSortTypes: Map<String, ConnectionSortType>,
    private val groupMessageLists: Map<String, List<Message>>,
    private val messages: List<Message>,
    private val calculationTime: Instant?,
    private val scrollContextForward: String?,
    private val scrollContextBack: String?,
    private val offline: Boolean = false,
    private val revitalizedLocations: List<RevitalizedLocation> = emptyList()
) : ItemProvider {

    companion object {

        // Minute count of the connection's departure or arrival; every year is counted with 366 days
        @JvmStatic
        fun minutesSinceEpoch(connection: Connection, atArrival: Boolean): Int {
            val dateTime = connection.departureDate.withSlot(
                if (atArrival) connection.getArrivalLocation().arrivalTime else connection.getDepartureLocation().departureTime
            )
            // Each year spans 366 days, so every day of a year maps below day 1 of the next year
            // and times keep their order. Example: year 2024, dayOfYear 1, 10:30 gives
            // ((740784+1)*24+10)*60+30 = 1066731030. The result stays within Int range through
            // year 4073.
            return ((dateTime.year * 366 + dateTime.dayOfYear) * 24 + dateTime.hour) * 60 + dateTime.minute
        }
    }

    /**
     * Computed once per instance, in the iteration order of connectionsByChecksum; this is correct
     * only because that map is never changed afterwards.
     */
    private val connectionList: List<Connection> by lazy { connectionsByChecksum.values.toList() }

    /**
     * A group id counts as used if it appears in any of the three maps, so a group may have
     * messages but no connection lists.
     */
    val usedGroups: Set<String> by lazy {
        groupsById.keys + groupMessageLists.keys + groupInitialSortTypes.keys
    }

    /**
     * A null pf, an unknown groupId or an unknown sort type each yield an empty list. Example:
     * entries {A:120, B:90} with no connection for B give just ScoredConnection(A, 120). The order
     * follows the inner map, not the cost.
     */
    fun getConnectionsForGroup(pf: ConnectionSortType?, groupId: String): List<ScoredConnection> {
        return groupsById[groupId]?.get(pf)?.entries?.mapNotNull { (connId, cost) ->
            connectionsByChecksum[connId]?.let { ScoredConnection(it, cost) }
        } ?: emptyList()
    }

    fun getRevitalizedLocations() = revitalizedLocations

    fun getGroupMessageLists() = groupMessageLists

    /**
     * Connections come first, followed by one MapListProvider per group with messages; each
     * provider gets this instance to read from.
     */
    private val childMessageHolders: List<ConnectionListProvider> by lazy {
        connectionsByChecksum.values + groupMessageLists.keys.map { MapListProvider(this, it) }
    }

    fun getScrollContextBack() = this.scrollContextBack
    /**
     * Returns the top-level messages, which getItems does not include.
     */
    override fun getConnections(): List<Message> = messages
    fun isOffline() = this.offline
    fun getScrollContextForward() = this.scrollContextForward

    fun withConnection(newConnection: Connection): TripSearchResult {
        // Only a connection whose checksum is already present can replace another; an unknown
        // checksum or the same instance leaves the result unchanged.
        val existing = connectionsByChecksum[newConnection.checksum] ?: return this
        if (existing === newConnection) {
            return this
        }
        // A master connection is not replaced by a non-master one
        if (existing.id == "MASTERCON-0" && newConnection.id != "MASTERCON-0") {
            return this
        }

        // The map is copied so the current instance keeps its own map; all other fields are shared
        // with the new instance.
        val combinedConnections = connectionsByChecksum.toMutableMap()
        combinedConnections[newConnection.checksum] = newConnection

        return TripSearchResult(
            combinedConnections,
            groupsById,
            groupInitialSortTypes,
            groupMessageLists,
            messages,
            calculationTime,
            scrollContextForward,
            scrollContextBack,
            offline,
            revitalizedLocations
        )
    }

    // Appends the result of a scroll request; the scroll direction decides which scroll context is taken over
    fun mergeScrollResult(scrollResult: TripSearchResult, scrollForward: Boolean): TripSearchResult {
        // New checksums are kept, and an existing connection is replaced by the scroll version
        // unless the existing one has id "MASTERCON-0" and the incoming one does not.
        val newConnections = scrollResult.connectionsByChecksum.filter { (checksum, connection) ->
            val existing = connectionsByChecksum[checksum]
            // A master connection is not replaced by a non-master one
            existing == null || !(existing.id == "MASTERCON-0" && connection.id != "MASTERCON-0")
        }
        // For duplicate checksums the right-hand map wins, so accepted scroll connections replace
        // the current ones.
        val mergedConnections = connectionsByChecksum + newConnections
        // Lists are joined per group with the current messages first; duplicates are not removed.
        val mergedGroupMessageLists = (groupMessageLists.keys + scrollResult.groupMessageLists.keys).associateWith { groupId ->
            (groupMessageLists[groupId] ?: emptyList()) + (scrollResult.groupMessageLists[groupId] ?: emptyList())
        }
        val mergedMessages = messages + scrollResult.messages
        // Merged two levels deep; for a shared sort type, scroll costs overwrite current ones.
        // Example: {A:100} plus {A:80, C:50} gives {A:80, C:50}.
        val mergedGroups = (groupsById.keys + scrollResult.groupsById.keys).associateWith { groupId ->
            ((groupsById[groupId]?.keys ?: emptySet()) + (scrollResult.groupsById[groupId]?.keys ?: emptySet()))
                .associateWith { sortType ->
                    (groupsById[groupId]?.get(sortType) ?: emptyMap()) +
                        (scrollResult.groupsById[groupId]?.get(sortType) ?: emptyMap())
                }
        }
        // Scrolling forward takes the new forward context and keeps the current back context;
        // scrolling back does the opposite. Initial sort types, calculation time, offline and
        // revitalized locations always come from this instance.
        val forwardContext = if (scrollForward) scrollResult.scrollContextForward else scrollContextForward
        val backContext = if (scrollForward) scrollContextBack else scrollResult.scrollContextBack
        return TripSearchResult(
            mergedConnections,
            mergedGroups,
            groupInitialSortTypes,
            mergedGroupMessageLists,
            mergedMessages,
            calculationTime,
            forwardContext,
            backContext,
            offline,
            revitalizedLocations
        )
    }

    fun getAllConnections(): List<Connection> {
        return connectionList
    }

    fun getCalculationTime(): Instant? {
        return calculationTime
    }

    fun getGroupInitialSortType(groupId: String): ConnectionSortType? {
        return groupInitialSortTypes[groupId]
    }

    /**
     * Mutable holder whose maps keep insertion order; contexts and calculation time start as null
     * and lists start empty.
     */
    class Builder {
        var scrollContextForward: String? = null
        var scrollContextBack: String? = null
        val connectionsByChecksum = LinkedHashMap<String, Connection>()
        val groupsById = LinkedHashMap<String, Map<ConnectionSortType, Map<String, Long>>>()
        val groupInitialSortTypes = LinkedHashMap<String, ConnectionSortType>()
        val groupMessageLists = LinkedHashMap<String, List<Message>>()
        var messages: List<Message> = emptyList<Message>()
        var revitalizedLocations: List<RevitalizedLocation> = emptyList<RevitalizedLocation>()
        var calculationTime: Instant? = null
    }

    /**
     * Compares all ten constructor fields; the lazy caches are derived from them and are left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripSearchResult) return false
        if (this.connectionsByChecksum != other.connectionsByChecksum) return false
        if (this.groupsById != other.groupsById) return false
        if (this.groupInitialSortTypes != other.groupInitialSortTypes) return false
        if (this.groupMessageLists != other.groupMessageLists) return false
        if (this.messages != other.messages) return false
        if (this.calculationTime != other.calculationTime) return false
        if (this.scrollContextForward != other.scrollContextForward) return false
        if (this.scrollContextBack != other.scrollContextBack) return false
        if (this.offline != other.offline) return false
        return if (this.revitalizedLocations == other.revitalizedLocations) true else false
    }

    /**
     * Combines the same fields as equals, in the same order, with factor 31 and 0 for nulls, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = this.connectionsByChecksum.hashCode()
        result = result * 31 + this.groupsById.hashCode()
        result = result * 31 + this.groupInitialSortTypes.hashCode()
        result = result * 31 + this.groupMessageLists.hashCode()
        result = result * 31 + this.messages.hashCode()
        result = result * 31 + (this.calculationTime?.hashCode() ?: 0)
        result = result * 31 + (this.scrollContextForward?.hashCode() ?: 0)
        result = result * 31 + (this.scrollContextBack?.hashCode() ?: 0)
        result = result * 31 + this.offline.hashCode()
        result = result * 31 + this.revitalizedLocations.hashCode()
        return result
    }

    /**
     * Returns the lazily built list, so repeated calls return the same list object.
     */
    override fun getItems(): List<ConnectionListProvider> {
        return childMessageHolders
    }

    override fun toString(): String {
        return "TripSearchResult(connectionsByChecksum=" + this.connectionsByChecksum + ", groupsById=" + this.groupsById + ", groupInitialSortTypes=" + this.groupInitialSortTypes + ", groupMessageLists=" + this.groupMessageLists + ", messages=" + this.messages + ", calculationTime=" + this.calculationTime + ", scrollContextForward=" + this.scrollContextForward + ", scrollContextBack=" + this.scrollContextBack + ", offline=" + this.offline + ", revitalizedLocations=" + this.revitalizedLocations + ")"
    }
}
