/*
 * Saves invocation events as DAO rows, with the payload serialized to JSON by Gson, and calls the
 * DAO's cleanUp after each insert. getAll wraps the DAO's rows in a JsonFlow together with this
 * repository.
 */
package talnolor

import com.google.gson.GsonBuilder
import de.rendavia.mticket.peer.invocation.InvocationEventEntity

class InvocationRepository(private val invocationDao: InvocationDao) : InvocationEventStore {

    suspend fun insertEvent(event: InvocationEvent) {
        val timestamp = event.timestamp
        // The type is stored by enum ordinal, so reordering the event type constants changes how
        // stored rows read back.
        val type = event.type.ordinal
        val method = event.method
        val jsonElement = event.payload
        val json = if (jsonElement == null) "null" else GsonBuilder().create().toJson(jsonElement)
        val entity = InvocationEventEntity(timestamp, type, method, json, event.status.name, event.source)
        invocationDao.insert(entity)
        invocationDao.cleanUp()
    }

    override fun getAll(): JsonFlow {
        return JsonFlow(invocationDao.getAll(), this)
    }
}
