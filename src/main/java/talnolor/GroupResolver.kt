package talnolor

import android.content.Context
import de.talnolor.model.BitFlags
import de.talnolor.model.ProductEntry
import de.talnolor.model.ProductFilter

/**
 * Finds the product groups of one use (station board, trip search options, map layers) among the
 * product filters that the server info sends. Each use is a server filter, named by its id.
 */
object GroupResolver {

    /**
     * The uses of product groups; each constant's name is the id of its filter in the server info,
     * as "TRIP_SEARCH_OPTIONS" is.
     */
    enum class GroupType {
        STB_REQUEST,
        STB_GROUPS,
        STB_RESULT,
        STB_OPTIONS,
        TRIP_SEARCH_OPTIONS,
        LOCATION_INFO,
        MAP_LOCATIONS,
        MAP_LIVE_JOURNEYS,
    }

    /**
     * The server's filter for [groupType]; without one (or without server filters) a filter of
     * that id with no groups, so a use the server doesn't configure shows none.
     */
    @JvmStatic
    fun resolve(context: Context, groupType: GroupType, serverProducts: List<ProductFilter>?): ProductFilter =
        serverProducts?.firstOrNull { it.id == groupType.name }
            ?: ProductFilter(groupType.name, emptyList())

    /**
     * The groups of [groupType] that share at least one product bit with [availableProducts], in
     * the server's order.
     */
    @JvmStatic
    fun filterProducts(
        context: Context,
        groupType: GroupType,
        availableProducts: BitFlags,
        serverProducts: List<ProductFilter>?,
    ): List<ProductEntry> =
        resolve(context, groupType, serverProducts).options.filter { it.mask intersects availableProducts }
}
