package talnolor

class NetworkMapTracker (
    activity: MainActivityBase,
    private val enabled: Boolean
) : BaseUseCase(activity) {

    /**
     * When disabled, the stored network map list is left untouched.
     */
    override suspend fun trackNetworkMapList() {
        if (!enabled) {
            return
        }
        Preferences.getStore("NETWORKMAPLIST").clearAll()
    }
}
