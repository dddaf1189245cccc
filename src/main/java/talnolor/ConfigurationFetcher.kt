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
            Result.success(ServerInfoLoader(configuration).loadServerInfo(ServerInfoRequestParams(
                keys = request.configIds,
                getConnectionGroups = request.includeConnectionGroupConfigs,
                getEventGroups = request.includeEventGroupConfiguration || request.includeProductConfigs,
                getMapLayerConfig = request.includeMapConfigs,
                getMapMarkerStyles = request.includeMapConfigs,
                getNetworkMapConfigs = request.includeExtraConfigs,
                getRequestFilters = request.includeOptionConfigs,
                getRssChannels = request.includeRssProductFilters
            )))
        } catch (e: TalnolorException) {
            Result.failure(e)
        }
    }
}
