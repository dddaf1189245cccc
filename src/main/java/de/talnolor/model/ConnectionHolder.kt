/*
 * Holds a list of connections together with paging flags, the sort type and request parameters
 * used, an update time and an offline flag, and acts as a Collection of those connections by
 * delegation. As an ItemProvider it hands out the connections as items and the messages through
 * getConnections. When an interval subscription request id is set, a lazily computed state
 * summarizes the subscription states of the connections. Equality, hashing and the string form are
 * written out over all constructor properties.
 */
package de.talnolor.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import talnolor.ConnectionListProvider
import talnolor.ConnectionRequestParams
import talnolor.ConnectionSortType
import talnolor.ItemProvider
import talnolor.SubscriptionState
import kotlinx.serialization.Serializable

// The JVM getter of connections is renamed, since getConnections() is ConnectionListProvider's
// list of messages.
@Serializable
class ConnectionHolder(@get:JvmName("getConnectionList") val connections: List<Connection>,
		   val messages: List<Message> = emptyList(),
		   val sortType: ConnectionSortType? = null,
		   val requestParams: ConnectionRequestParams? = null,
		   val isScrollUpPossible: Boolean = false,
		   val isScrollDownPossible: Boolean = false,
                   @Serializable(with = InstantIso8601Serializer::class)
                   val updateTime: Instant? = null,
                   val isOffline: Boolean = false,
                   val intervalSubscriptionRequestId: String? = null
) : Collection<Connection> by connections, ItemProvider {

    override fun getItems(): List<ConnectionListProvider> = connections

    override fun getConnections(): List<Message> = messages

    /**
     * Computed on first read and then cached for the life of this holder.
     */
    val intervalSubscriptionState: SubscriptionState by lazy { computeSubscriptionState() }

    // Derived from the subscription states of the contained connections
    private fun computeSubscriptionState(): SubscriptionState {
	// Without a request id the result is NO whatever the connections hold. With one, states [YES,
	// NO] give PARTIAL, all YES gives YES, and all NO or an empty list gives NO.
	return if (intervalSubscriptionRequestId == null) {
		SubscriptionState.NO
	} else if (connections.any { it.connectionSubscriptionState != SubscriptionState.NO }) {
		if (connections.any { it.connectionSubscriptionState != SubscriptionState.YES }) {
			SubscriptionState.PARTIAL
		} else {
			SubscriptionState.YES
		}
	} else {
		SubscriptionState.NO
	}
    }

    /**
     * Leaves out the derived subscription state, since it follows from the compared properties.
     */
    override fun equals(other: Any?) = other is ConnectionHolder &&
   connections == other.connections &&
   messages == other.messages &&
   sortType == other.sortType &&
   requestParams == other.requestParams &&
   isScrollUpPossible == other.isScrollUpPossible &&
   isScrollDownPossible == other.isScrollDownPossible &&
   updateTime == other.updateTime &&
   isOffline == other.isOffline &&
   intervalSubscriptionRequestId == other.intervalSubscriptionRequestId


    /**
     * Mixes the same properties as equals, in the same order, so that equal holders hash alike;
     * null properties contribute 0.
     */
    override fun hashCode(): Int {
	var rc = 0
	rc = rc * 31 + connections.hashCode()
	rc = rc * 31 + messages.hashCode()
	rc = rc * 31 + sortType.hashCode()
	rc = rc * 31 + requestParams.hashCode()
	rc = rc * 31 + isScrollUpPossible.hashCode()
	rc = rc * 31 + isScrollDownPossible.hashCode()
	rc = rc * 31 + updateTime.hashCode()
	rc = rc * 31 + isOffline.hashCode()
	rc = rc * 31 + intervalSubscriptionRequestId.hashCode()
	return rc
    }

    override fun toString(): String {
	var rc = "ConnectionHolder("
	rc += "connections="
	rc += connections
	rc += ", messages="
	rc += messages
	rc += ", sortType="
	rc += sortType
	rc += ", requestParams="
	rc += requestParams
	rc += ", isScrollUpPossible="
	rc += isScrollUpPossible
	rc += ", isScrollDownPossible="
	rc += isScrollDownPossible
	rc += ", updateTime="
	rc += updateTime
	rc += ", isOffline="
	rc += isOffline
	rc += ", intervalSubscriptionRequestId="
	rc += intervalSubscriptionRequestId
	rc += ")"
	return rc
    }

}
