/*
 * Serializable message of a trip subscription with a fixed serial name; the read flag and
 * accessibility text are optional, and receivedTime is required.
 */
package talnolor

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.mytrips.MyTripsSubscriptionMessage")
data class MyTripsSubscriptionMessage(
    val messageText: String,
    val hasBeenRead: Boolean = false,
    val accessibilityText: String? = null,
    val receivedTime: Instant
)
