/*
 * Serializable location with a duration in minutes that defaults to 0, under a fixed serial name.
 */
package talnolor

import de.talnolor.model.Location
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.request.ViaLocation")
data class ViaLocation(val location: Location, val durationMinutes: Int = 0)
