package talnolor

import de.talnolor.model.ProductFilter

/**
 * Finds the product filters that the server gives for the map among the server's product filters.
 */
object ServerProductHelper {
    /**
     * The map's uses of server products, each named by the id of its product filter.
     */
    enum class Type(val id: String) {
        /** The location layers of the mobility map. */
        MAP_LOCATIONS("MAP_LOCATIONS"),
        /** The products of the live map's journeys. */
        MAP_LIVE_JOURNEYS("MAP_LIVE_JOURNEYS"),
    }

    /** The first of [filters] with the id of [type], or null. */
    fun find(filters: List<ProductFilter>, type: Type): ProductFilter? = filters.firstOrNull { it.id == type.id }
}
