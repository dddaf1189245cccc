package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * Saved trips whose notifications come from the subscription server. The user the server knows
 * this device by is kept in [csbDefault] under one key.
 */
open class TripSyncRepository(
    trips: ItemStore<TripItem>,
    private val csbDefault: ItemStore<MyTripsUserSettings>,
    protected val subscriptionService: SubscriptionService,
) : SimpleMyTripsService(trips), MyTripsNotificationService {

    /** Serializes the user's setup, so two setups cannot both create a user. */
    private val userMutex = Mutex()

    protected suspend fun currentUser(): MyTripsUserSettings? = csbDefault.observe(USER_KEY).first()

    /** The stored user, or a TalnolorException while the channel has not been set up. */
    protected suspend fun requireUser(): MyTripsUserSettings =
        currentUser() ?: throw TalnolorException("The push channel has not been set up")

    override fun observeTrip(subscriptionId: Int): Flow<TripItem?> =
        status.map { items -> items.firstOrNull { it.subscriptionSettings?.id == subscriptionId } }

    override suspend fun setupChannel(channel: ChannelSetupConfig, deviceId: String?) {
        userMutex.withLock {
            val user = currentUser()
            if (user == null) {
                val userId = subscriptionService.createUser(deviceId, channel)
                csbDefault.put(USER_KEY, MyTripsUserSettings(userId, channel))
            } else if (user.userChannel != channel) {
                // The server is updated first, so a failed update leaves the stored channel as it was.
                subscriptionService.updateChannel(user.userID, channel)
                csbDefault.put(USER_KEY, user.copy(userChannel = channel))
            }
        }
    }

    override suspend fun setUserPaused(paused: Boolean) {
        subscriptionService.setPaused(requireUser().userID, paused)
    }

    override suspend fun syncSettings() {
        val user = currentUser() ?: return
        subscriptionService.updateChannel(user.userID, user.userChannel)
    }

    /**
     * Only saved connections have subscriptions (commuter trips have none). A trip with a
     * subscription id has its subscription updated; one without gets a new subscription, whose id
     * is saved with the trip. Trips whose notifications are off are subscribed paused from today.
     * Nothing is sent while the push channel has not been set up.
     */
    override suspend fun syncSubscriptions() {
        val user = currentUser() ?: return
        for (trip in status.first()) {
            if (trip !is IndividualTripItem) continue
            val settings = trip.subscriptionSettings ?: continue
            val pauseBegin = if (settings.enabled) null else
                CoordinateConverter.formatDate(Clock.System.todayIn(TimeZone.currentSystemDefault()))
            val subscription = SubscriptionSettingsMapper.toSubscription(trip, pauseBegin)
            val id = settings.id
            if (id != null) {
                subscriptionService.updateConnectionSubscription(user.userID, id, subscription)
            } else {
                val newId = subscriptionService.subscribeConnection(user.userID, subscription)
                save(trip.withSubscriptionSettings(settings.copy(id = newId)))
            }
        }
    }

    companion object {
        /** The key of the user in the settings collection. */
        const val USER_KEY = "user"
    }
}
