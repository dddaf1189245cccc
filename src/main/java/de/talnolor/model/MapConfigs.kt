package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * Represents a list of map configs and provides a utility function to find a specific config by tag.
 */
@Serializable
public class MapConfigs(
    private val configs: List<MapConfig>
) {
    /**
     * The first config in list order whose tags contain tag wins; otherwise null.
     */
    public fun findConfig(tag: String): MapConfig? {
        return configs.firstOrNull { it.tags.contains(tag) }
    }
}
