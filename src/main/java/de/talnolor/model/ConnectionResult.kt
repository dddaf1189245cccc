package de.talnolor.model

import talnolor.ConnectionListProvider
import talnolor.ItemProvider

/**
 * The result of one connection group: the connections that the trip search results of the
 * group's requests hold for the group, in the order of the group's sort type. As a message
 * holder it carries no messages itself; its children are the group's message lists of the
 * single results. [hasEarlier] and [hasLater] tell whether the group can load connections
 * before or after these.
 */
class ConnectionResult(
    private val connectionList: List<Connection>,
    private val groupMessageHolders: List<ConnectionListProvider>,
    private val earlierAvailable: Boolean,
    private val laterAvailable: Boolean,
) : List<Connection> by connectionList, ItemProvider {

    /**
     * The connections of this result (the result as a list). Its JVM getter is named apart from
     * [getConnections], which gives the messages as a message holder.
     */
    @get:JvmName("getConnectionList")
    val connections: List<Connection>
        get() = connectionList

    /** Whether connections before the first one of this result can be loaded. */
    fun hasEarlier(): Boolean = earlierAvailable

    /** Whether connections after the last one of this result can be loaded. */
    fun hasLater(): Boolean = laterAvailable

    override fun getConnections(): List<Message> = emptyList()

    override fun getItems(): List<ConnectionListProvider> = groupMessageHolders

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionResult) return false
        return connectionList == other.connectionList &&
            groupMessageHolders == other.groupMessageHolders &&
            earlierAvailable == other.earlierAvailable &&
            laterAvailable == other.laterAvailable
    }

    override fun hashCode(): Int {
        var result = connectionList.hashCode()
        result = result * 31 + groupMessageHolders.hashCode()
        result = result * 31 + earlierAvailable.hashCode()
        result = result * 31 + laterAvailable.hashCode()
        return result
    }

    override fun toString(): String =
        "ConnectionResult(connections=$connectionList, hasEarlier=$earlierAvailable, hasLater=$laterAvailable)"
}
