/*
 * Suspends until the repository's settings client has synced the given settings, and returns its
 * result.
 */
package talnolor

class SyncSettingsCoroutine(val repository: TripSyncRepository, val settings: MyTripsUserSettings) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return repository.settingsClient.syncSettings(settings)
    }
}
