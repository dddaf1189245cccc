package talnolor

import de.rendavia.mticket.peer.invocation.InvocationEventEntity
import kotlinx.coroutines.flow.Flow

/**
 * Data access for the recorded method invocations (the `invocation` table); [InvocationDao] is the
 * Room implementation. Members named as the implementation names them.
 */
interface InvocationEventDao {
    suspend fun deleteAll()

    suspend fun insert(invocationEvent: InvocationEventEntity)

    /** All invocations, newest first, again whenever the table changes. */
    fun getAll(): Flow<List<InvocationEventEntity>>
}
