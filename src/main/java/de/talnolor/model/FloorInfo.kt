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
     * Flattens the sub graphs of all DataGraphs into a single List of DataNodes.
     */
    fun flattenGraphs(): List<DataNode>? = graphs?.flatMap { graph -> graph.getSubGraphs().flatMap(DataSubGraph::getNodes) }
}
