package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds the user id and the push channel of the user.
 */
@Serializable
@SerialName("de.talnolor.mytrips.MyTripsUserSettings")
data class MyTripsUserSettings(
    val userID: String,
    val userChannel: ChannelSetupConfig
)
