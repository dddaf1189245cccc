package de.talnolor.model

import talnolor.MapRequestType
import talnolor.buildFilterText
import kotlinx.serialization.Serializable

/**
 * Karteninstanz mit optionalem Filterbaum und den zugehörigen Requests.
 */
@Serializable
data class MapInstance(
    val id: String,
    val rootFilter: RequestFilter?,
    val requests: List<MapRequest>
) {

    /**
     * Keys are request ids and each set is non-empty. With no matching request the map is empty,
     * and if two requests share an id, the last one wins.
     */
    data class OptionValues(
        val valuesByRequestId: Map<String, Set<String>> = mapOf()
    )

    /**
     * Sammelt je Request des angegebenen Typs die passenden Werte; Requests ohne Werte entfallen.
     */
    fun collectOptions(
        type: MapRequestType,
        selectedOptions: Map<String, Int>,
        zoomLevel: Double,
    ) : OptionValues = requests
        .filter { it.type == type }
        .map { it.id to it.getMatchingIds(rootFilter, selectedOptions, zoomLevel) }
        .filter { it.second.isNotEmpty() }
        .toMap()
        .let { OptionValues(it) }

    fun dump() {
        // Die Texte werden nur aufgebaut, nicht ausgegeben.
        "MapInstance $id"
        // With no root filter the filter-tree text is skipped entirely; the tree text starts at
        // indentation level 0.
        rootFilter?.let {
            "\n  with filter tree ${it.buildFilterText(0)}"
        }
        // The bracketed number is the request's position in the list, not its id.
        requests.forEachIndexed { index, request ->
            "\n  [Req. $index] ${request.describe()}"
        }
    }

}
