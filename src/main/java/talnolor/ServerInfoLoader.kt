package talnolor

import de.talnolor.model.ConnectionGroupConfigurations
import de.talnolor.model.FilterConfig
import de.talnolor.model.MapConfigs
import de.talnolor.model.MapMarkerStyles
import de.talnolor.model.ProductConfigs
import de.talnolor.model.ServerInfo
import java.util.LinkedHashMap

class ServerInfoLoader(configuration: HciConfiguration) : HciClient2(configuration) {
    /**
     * Sends one SERVER_INFO request and assembles ServerInfo. Sections read through runOrNull fall
     * back to null, and list sections fall back to EmptyList.
     */
    suspend fun loadServerInfo(params: ServerInfoRequestParams): ServerInfo {
        val keys = params.keys
        val request = HciServerInfoRequest(
            keys = keys,
            serverTime = params.serverTime,
            units = params.units,
            versionInfo = params.versionInfo,
            calendar = params.calendar,
            serverTimeZone = params.serverTime,
            products = params.products,
            configs = params.configs,
            infoTexts = params.infoTexts
        )
        val method: ServiceMethod = ServiceMethod.SERVER_INFO
        val serviceRequest = ServiceRequest(request, method)
        // Only one request is in the batch, so result index 0 belongs to it.
        val hciResult = callMethods(arrayOf(serviceRequest))
        val hciServiceResponse =
            HciResults.getOrThrow(hciResult.getSvcResL(), 0).getResult()
        // Throws ClassCastException if the response is not a ServerInfoResult.
        val serverInfoResult = hciServiceResponse as ServerInfoResult

        val country = hciResult.getCountry()
        val imperialCountries = TicketInfoFactory.imperialCountries

        val common = serverInfoResult.getCommon()
        // common is checked before FilterBuilder and the parsers read it.
        Preconditions3.verify(common)
        val filters = FilterBuilder(common)
        val condSetResolver = CondSetResolver(serverInfoResult, filters)

        val properties = serverInfoResult.getPropL()
        // The map is sized for the property count with a floor of 16. LinkedHashMap keeps server
        // order, and a later duplicate key overwrites an earlier one.
        val capacity = MapUtils.capacity(CollectionSizer.sizeOrDefault(properties, 10))
        val linkedHashMap = LinkedHashMap<String, String>(if (capacity < 16) 16 else capacity)
        for (property in properties) {
            linkedHashMap[property.getKey()] = property.getValue()
        }

        // A missing filter surfaces as TalnolorException and becomes null instead of failing the
        // load.
        val tripSearchOptions: FilterConfig? = try {
            filters.findFilterById("TRIP_SEARCH_OPTIONS")
        } catch (se: TalnolorException) {
            null
        }

        val defaultProducts: FilterConfig? = try {
            filters.findFilterById("DEFAULT_PRODUCTS")
        } catch (se: TalnolorException) {
            null
        }

        val connectionGroupConfigurations =
            TicketInfoFactory.runOrNull(ConnectionGroupConfigBuilder(serverInfoResult, common)) as ConnectionGroupConfigurations?

        val routeGroups = TicketInfoFactory.runOrNull(RouteGroupMapper(condSetResolver)) as List<*>?
            ?: EmptyList

        val remarks = TicketInfoFactory.runOrNull(RemarkListSupplier(serverInfoResult, common)) as List<*>?
            ?: EmptyList

        // A country in the imperial list, compared upper-cased, gives isMetric false; any other
        // country gives true.
        val isMetric = !CollectionHelpers.contains(imperialCountries,
            country?.uppercase())

        // Reads the property map, so the map must be filled before this line.
        val subscriptionConfig = TicketInfoFactory.runOrNull(PushConfigLoader(linkedHashMap)) as MyTripsSubscriptionConfiguration?

        val serverLists = TicketInfoFactory.runOrNull(ServerInfoListParser(1, serverInfoResult, common)) as List<*>?
            ?: EmptyList

        val productConfigs = TicketInfoFactory.runOrNull(ProductConfigsParser(serverInfoResult, common)) as ProductConfigs?
        val markerStyles = TicketInfoFactory.runOrNull(MapMarkerStylesParser(serverInfoResult, common)) as MapMarkerStyles?
        val mapConfigs = TicketInfoFactory.runOrNull(MapConfigsParser(serverInfoResult, common)) as MapConfigs?

        val connectionData = TicketInfoFactory.runOrNull(ConnectionDataMapper(serverInfoResult, common)) as List<*>?
            ?: EmptyList

        return ServerInfo(
            tripSearchOptions, defaultProducts, connectionGroupConfigurations, routeGroups, remarks, isMetric,
            linkedHashMap, subscriptionConfig, serverLists, productConfigs, markerStyles, mapConfigs, connectionData
        )
    }
}
