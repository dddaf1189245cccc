package talnolor

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * The subscription server of the saved trips: the user of this device, its push channel, its pause
 * and its RSS feed subscriptions.
 */
class SubscriptionService(configuration: HciConfiguration) : HciServiceClient(configuration) {

    /** The server's form of the push channel. */
    private fun ChannelSetupConfig.toSubscrChannel() = SubscrChannel(
        channelId = channelType.name,
        active = active,
        address = address,
        language = language,
    )

    /**
     * Creates the user with the push [channel] and returns the user id the server gave it. A
     * non-null [userId] asks the server to keep that id.
     *
     * @throws ConfigParseException when the response holds no user id
     */
    suspend fun createUser(userId: String?, channel: ChannelSetupConfig): String {
        val request = SubscribeUserCreateRequest(
            channels = listOf(channel.toSubscrChannel()),
            language = channel.language,
            userId = userId,
        )
        val response = callSingleMethod(request, DefaultProviders.SUBSCR_USER_CREATE).result
            as? HCIServiceResult_SubscrUserCreate
        return response?.userId ?: throw ConfigParseException("Expected HCIServiceResult_SubscrUserCreate")
    }

    /** Replaces the push channel of the user [userId]. */
    suspend fun updateChannel(userId: String, channel: ChannelSetupConfig) {
        callSingleMethod(ChannelUpdateRequest(userId, channel.toSubscrChannel()), DefaultProviders.SUBSCR_CHANNEL_UPDATE)
    }

    /**
     * Pauses all notifications of the user [userId] from today on, without an end, or ends the
     * pause today.
     */
    suspend fun setPaused(userId: String, paused: Boolean) {
        val today = LocalDate.Formats.ISO_BASIC.format(Clock.System.todayIn(TimeZone.currentSystemDefault()))
        val request = SubscrUserUpdateRequest(userId).apply {
            if (paused) pauseBegin = today else pauseEnd = today
        }
        callSingleMethod(request, DefaultProviders.SUBSCR_USER_UPDATE)
    }

    /**
     * Subscribes the user [userId] to push messages of the RSS feed at [url] and returns the id of
     * the subscription.
     *
     * @throws ConfigParseException when the response holds no subscription
     */
    suspend fun subscribeRss(userId: String, url: String): Int {
        val request = SubscrCreateRequest(userId = userId, rssSubscr = RssSubscr(url))
        val response = callSingleMethod(request, DefaultProviders.SUBSCR_CREATE).result
            as? SubscriptionCreateResult
        return response?.subscrId ?: throw ConfigParseException("Expected HCIServiceResult_SubscrCreate")
    }

    /**
     * Subscribes the user [userId] to push messages of the connection [subscription] and returns the
     * id of the subscription.
     *
     * @throws ConfigParseException when the response holds no subscription
     */
    suspend fun subscribeConnection(userId: String, subscription: ConnectionSubscription): Int {
        val request = SubscrCreateRequest(userId = userId, conSubscr = subscription)
        val response = callSingleMethod(request, DefaultProviders.SUBSCR_CREATE).result
            as? SubscriptionCreateResult
        return response?.subscrId ?: throw ConfigParseException("Expected HCIServiceResult_SubscrCreate")
    }

    /** Replaces the connection of the subscription [subscriptionId] of the user [userId]. */
    suspend fun updateConnectionSubscription(userId: String, subscriptionId: Int, subscription: ConnectionSubscription) {
        callSingleMethod(SubscrUpdateRequest(subscriptionId, userId, conSubscr = subscription), DefaultProviders.SUBSCR_UPDATE)
    }

    /** Deletes the subscription [subscriptionId] of the user [userId]. */
    suspend fun deleteSubscription(userId: String, subscriptionId: Int) {
        callSingleMethod(SubscrDeleteRequest(userId, subscriptionId), DefaultProviders.SUBSCR_DELETE)
    }

    /**
     * The RSS subscriptions of the user [userId]; a subscription without a feed address is left
     * out.
     *
     * @throws ConfigParseException when the response is no search result
     */
    suspend fun searchRss(userId: String): List<RssSubscription> {
        val response = callSingleMethod(SubscrSearchRequest(userId, onlySubIds = false), DefaultProviders.SUBSCR_SEARCH).result
            as? SubscrSearchResult ?: throw ConfigParseException("Expected HCIServiceResult_SubscrSearch")
        return response.rssSubscrL.mapNotNull { subscr ->
            subscr.rssAddress?.let { RssSubscription(it, subscr.subscrId) }
        }
    }
}
