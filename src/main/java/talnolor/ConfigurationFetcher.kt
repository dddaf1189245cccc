package talnolor

class ConfigurationFetcher(dataStore: ConfigDataStore, url: String) : ConnectionConfigRepository(dataStore, url) {

    companion object {
        /**
         * Must be assigned before first access, otherwise reading it throws.
         */
        lateinit var instance: ConfigurationFetcher
    }

    lateinit var mapConfiguration: MapConfiguration

    /**
     * mapConfiguration must be set before this runs; a TalnolorException becomes a failed Result,
     * other exceptions still propagate.
     */
    override suspend fun buildConfigurations(configBuilder: ConfigurationBuilder): Result<ConfigurationResponse> {
        return try {
            NetworkConfigurationLoader(mapConfiguration)
                .load(configBuilder)
        } catch (e: TalnolorException) {
            Result.failure(e)
        }
    }
}
