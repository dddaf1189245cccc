package talnolor

import de.talnolor.model.ServerInfo
import kotlin.Result

class ConfigurationFetcher(dataStore: ConfigDataStore, url: String) : ConnectionConfigRepository(dataStore, url) {

    companion object {
        /**
         * Null until the application has built the first fetcher.
         */
        var instance: ConfigurationFetcher? = null
    }

    lateinit var configuration: HciConfiguration

    /**
     * configuration must be set before this runs; a TalnolorException becomes a failed Result,
     * other exceptions still propagate.
     */
    override suspend fun buildConfigurations(request: ConfigurationRequest): Result<ServerInfo> {
        return try {
            NetworkConfigurationLoader(configuration)
                .load(request)
        } catch (e: TalnolorException) {
            Result.failure(e)
        }
    }
}
