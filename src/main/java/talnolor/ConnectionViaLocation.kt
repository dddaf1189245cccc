package talnolor

import de.talnolor.model.Location
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A via stop of a connection request, with the minutes the trip stays there. Each entry has its
 * own id, so that two entries of the same stop stay apart in the via list.
 */
@Serializable
data class ConnectionViaLocation(
    val location: Location,
    val durationMinutes: Int = 0,
    val id: String = UUID.randomUUID().toString()
)
