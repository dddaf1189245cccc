package talnolor

import kotlinx.serialization.Serializable

/**
 * A raw map configuration resource ("haf_map_config" and its kin): the list of map
 * configurations it holds, each named by its [MapConfig.name]. Entries may be null.
 */
@Serializable
data class MapConfigFile(
    val configs: List<MapConfig?> = emptyList(),
)
