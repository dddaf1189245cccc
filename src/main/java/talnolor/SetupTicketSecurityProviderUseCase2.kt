/*
 * Fetches ticket security data for the active backend profile, and sets it up again once the last
 * refresh is more than three days old by network time. loadRemote builds a Motics key when the
 * profile supports secure ticketing and None otherwise, then delegates the fetch.
 */
package talnolor

import java.time.Instant
import java.time.temporal.ChronoUnit

class SetupTicketSecurityProviderUseCase2(
    private val getTicketSecurityProviderUseCase: MultiplexSecurityProvider,
    private val networkTime: Clock
) : SetupTicketSecurityProviderUseCase {

    override suspend fun loadLocal(): String? {
        if (!BackendConfig.getCurrentBackend().hasMoticsSecureTicketing()) {
            return null
        }
        // Only triggers a remote load; the result is discarded, failures are swallowed, and null
        // is returned in every case.
        try {
            loadRemote()
            return null
        } catch (exception: Exception) {
            return null
        }
    }

    override suspend fun loadRemote(): SecurityProviderRegistry {
        val activeBackendProfile = ActiveBackendProvider.InstanceHolder.INSTANCE.get() as BackendProfile
        val securityKey = if (activeBackendProfile.hasMoticsSecureTicketing()) {
            SecurityKey.Motics(activeBackendProfile.moticsId)
        } else {
            SecurityKey.None
        }
        return getTicketSecurityProviderUseCase.fetchSecurityData(securityKey)
    }

    suspend fun refreshIfRecent(lastRefresh: Instant, now: Instant) {
        // nothing to do if lastRefresh lies within the three days before the network time
        if (lastRefresh.isAfter(networkTime.now().minus(3L, ChronoUnit.DAYS))) {
            return
        }
        // Otherwise the data is fetched and set up again.
        loadRemote().setup()
    }

}
