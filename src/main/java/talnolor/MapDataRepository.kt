package talnolor

import de.talnolor.model.Connection
import kotlinx.coroutines.flow.Flow

/**
 * The user's saved trips. Saving and deleting suspend; the flows report availability and data for
 * one connection.
 */
interface MapDataRepository {

    suspend fun save(data: TripItem)

    suspend fun delete(data: TripItem)

    fun observeAvailability(connection: Connection): Flow<Boolean>

    fun observe(connection: Connection): Flow<TripItem?>

    /** All saved trips that are not outdated. */
    val status: Flow<List<TripItem>>

    /** The saved commuter trips. */
    val config: Flow<List<CommuterTripItem>>
}
