/*
 * Fetches server configuration through one SERVER_INFO service request and assembles a ServerInfo
 * from the first result. The request flags come from ServerInfoRequestParams. The common section
 * of the response feeds a FilterBuilder and a CondSetResolver that the parsers below share. Each
 * optional section goes through TicketInfoFactory.runOrNull; list sections fall back to an empty
 * list when it returns null. A missing common section throws TalnolorException.
 */
package talnolor

import de.talnolor.model.ConnectionGroupConfigurations
import de.talnolor.model.EventGroupConfiguration
import de.talnolor.model.MapConfigs
import de.talnolor.model.MapInstance
import de.talnolor.model.MapMarkerStyles
import de.talnolor.model.NetworkMapGroup
import de.talnolor.model.ProductFilter
import de.talnolor.model.RequestFilter
import de.talnolor.model.ServerInfo
import java.util.LinkedHashMap

class ServerInfoLoader(configuration: HciConfiguration) : HciServiceClient(configuration) {
    suspend fun loadServerInfo(params: ServerInfoRequestParams): ServerInfo {
        val keys = params.keys
        // getConnectionGroups drives both getConGroups and getGroupLists, and getMapMarkerStyles
        // maps to getMapInstanceCs.
        val request = ServerInfoRequest(
            getProperties = keys,
            getConGroups = params.getConnectionGroups,
            getGroupLists = params.getConnectionGroups,
            getEventGroups = params.getEventGroups,
            getMapLayerConfig = params.getMapLayerConfig,
            getMapInstanceCs = params.getMapMarkerStyles,
            getNetworkMaps = params.getNetworkMapConfigs,
            getClientFilter = params.getRequestFilters,
            getNewsFeed = params.getRssChannels
        )
        val method: DefaultProviders = DefaultProviders.SERVER_INFO
        val serviceRequest = ServiceRequest(request, method)
        val hciResult = sendRequests(serviceRequest)
        // Only the service result at index 0 is read.
        val hciServiceResponse =
            hciResult.svcResL.getOrThrow(0).result
        // The cast throws ClassCastException if the service returned a different result type.
        val serverInfoResult = hciServiceResponse as ServerInfoResult

        val country = hciResult.country
        val imperialCountries = TicketInfoFactory.imperialCountries

        // FilterBuilder and every parser below take common, so its absence throws here instead of
        // falling back to null.
        val common = serverInfoResult.getCommon() ?: throw TalnolorException("HCICommon invalid", null)
        val filters = FilterBuilder(common)
        val condSetResolver = CondSetResolver(serverInfoResult, filters)

        val properties = serverInfoResult.getPropL().orEmpty()
        // The map is sized to hold every property under the 0.75 load factor, with 16 as the
        // floor; for example, 30 properties give 30 / 0.75 + 1 = 41.
        val capacity = (properties.size / 0.75f + 1).toInt()
        val linkedHashMap = LinkedHashMap<String, String>(if (capacity < 16) 16 else capacity)
        // A repeated key overwrites the earlier value but keeps the position where the key was
        // first inserted.
        for (property in properties) {
            linkedHashMap[property.key] = property.value
        }

        // A missing filter surfaces as TalnolorException and becomes null instead of failing the
        // load.
        val tripSearchOptions: RequestFilter? = try {
            filters.findFilterById("TRIP_SEARCH_OPTIONS")
        } catch (se: TalnolorException) {
            null
        }

        val defaultProducts: RequestFilter? = try {
            filters.findFilterById("DEFAULT_PRODUCTS")
        } catch (se: TalnolorException) {
            null
        }

        // The casts are unchecked for the generic lists, so a wrong element type would only fail
        // later, when the elements are used.
        val connectionGroupConfigurations =
            TicketInfoFactory.runOrNull(ConnectionGroupConfigBuilder(serverInfoResult, common)) as ConnectionGroupConfigurations?

        val routeGroups = TicketInfoFactory.runOrNull(RouteGroupMapper(condSetResolver)) as List<MapInstance>?
            ?: emptyList()

        val remarks = TicketInfoFactory.runOrNull(RemarkListSupplier(serverInfoResult, common)) as List<NetworkMapGroup>?
            ?: emptyList()

        // Units are metric unless the uppercased country is in imperialCountries; a null country
        // is looked up as null and counts as metric unless the set holds null.
        val isMetric = !imperialCountries.contains(country?.uppercase())

        // PushConfigLoader reads the property map, so it must run after the loop that fills it.
        val subscriptionConfig = TicketInfoFactory.runOrNull(PushConfigLoader(linkedHashMap)) as MyTripsSubscriptionConfiguration?

        val serverLists = TicketInfoFactory.runOrNull(ServerInfoListParser(1, serverInfoResult, common)) as List<ProductFilter>?
            ?: emptyList()

        val productConfigs = TicketInfoFactory.runOrNull(ProductConfigsParser(serverInfoResult, common)) as EventGroupConfiguration?
        val markerStyles = TicketInfoFactory.runOrNull(MapMarkerStylesParser(serverInfoResult, common)) as MapMarkerStyles?
        val mapConfigs = TicketInfoFactory.runOrNull(MatchedRouteSupplier(serverInfoResult, common)) as MapConfigs?

        val connectionData = TicketInfoFactory.runOrNull(ConnectionDataMapper(serverInfoResult, common)) as List<RssChannel>?
            ?: emptyList()

        // The arguments are positional and must follow the ServerInfo constructor order; nullable
        // sections pass through as null.
        return ServerInfo(
            tripSearchOptions, defaultProducts, connectionGroupConfigurations, routeGroups, remarks, isMetric,
            linkedHashMap, subscriptionConfig, serverLists, productConfigs, markerStyles, mapConfigs, connectionData
        )
    }
}
