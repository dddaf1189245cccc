package talnolor

import kotlinx.coroutines.flow.Flow

/**
 * Saved trips whose notifications come from the subscription server: the push channel of the
 * device, the user's pause and the subscriptions of the saved trips.
 */
interface MyTripsNotificationService : MapDataRepository {

    /** The saved trip whose subscription has the given id, or null while there is none. */
    fun observeTrip(subscriptionId: Int): Flow<TripItem?>

    /** Registers the push channel of this device with the server, creating the user on first use. */
    suspend fun setupChannel(channel: ChannelSetupConfig, deviceId: String?)

    /** Pauses or resumes all notifications of the user on the server. */
    suspend fun setUserPaused(paused: Boolean)

    /** Sends the stored push channel of the user to the server again. */
    suspend fun syncSettings()

    /**
     * Brings the server's subscriptions of the saved trips in line with their notification
     * settings: a trip whose subscription the server doesn't have yet gets one.
     */
    suspend fun syncSubscriptions()
}
