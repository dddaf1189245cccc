/*
 * Request options: keys plus flags naming optional data to include, all off and empty by default.
 */
package talnolor

data class ServerInfoRequestParams(
    val keys: List<String> = emptyList(),
    val getConnectionGroups: Boolean = false,
    val getEventGroups: Boolean = false,
    val getMapLayerConfig: Boolean = false,
    val getMapMarkerStyles: Boolean = false,
    val getNetworkMapConfigs: Boolean = false,
    val getRequestFilters: Boolean = false,
    val getRssChannels: Boolean = false
)
