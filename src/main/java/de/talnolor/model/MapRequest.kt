/*
 * A serializable request that yields a set of matching ids from its filters' chosen options, gated
 * by an optional condition, and renders a readable summary.
 */
package de.talnolor.model

import talnolor.MapRequestType
import kotlinx.serialization.Serializable

@Serializable
data class MapRequest(val id: String, val type: MapRequestType, val condition: MapRequestCondition? = null, val requestFilters: List<RequestFilter> = emptyList()) {

    // Ids of the options chosen for each filter plus this request's own id; empty when the condition does not hold
    fun getMatchingIds(filter: RequestFilter?, optionIndices: Map<String, Int>, value: Double): Set<String> {
        // A null filter or null condition skips the check, so the ids are returned
        // unconditionally.
        if (filter != null && condition != null && !condition.matches(filter, optionIndices, value)) return emptySet()
        return requestFilters.mapNotNull {
            // A missing entry in optionIndices passes null; any filter whose lookup yields null is
            // dropped by mapNotNull.
            it.getOptionAt(optionIndices[it.id])?.value
        }.toSet() + id
    }

    fun describe(): String = buildString {
        append("$type: $id")

        if (condition != null) {
            append("\n    with condition: " + condition.describe())
        }

        if (requestFilters.isNotEmpty()) {
            append("\n    with filter IDs: ")
            // joinTo appends straight into the builder, giving for example "[a, b]".
            requestFilters.joinTo(this, prefix = "[", postfix = "]") { it.id }
        }
    }
}
