package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * A null graph list makes flattenGraphs return null rather than an empty list.
 */
@Serializable
data class FloorInfo(
    val graphs: List<DataGraph>?
) {

    /**
     * Flattens the sub graphs of all DataGraphs into a single List of their views.
     */
    fun flattenGraphs(): List<DataView>? = graphs?.flatMap { graph -> graph.subGraphs.flatMap(DataSubGraph::views) }
}
