/*
 * Passes the three arguments unchanged to the repository's channel client updateChannel.
 */
package talnolor

suspend fun TripSyncRepository.storeSettingBody(
    userHash: ChannelSetupConfig,
    apnsToken: MyTripsUserSettings,
    pushToken: String
): ChannelSetupResult = channelClient.updateChannel(userHash, apnsToken, pushToken)
