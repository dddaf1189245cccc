package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * One sub graph of a [DataGraph] (e.g. a floor part), with the views that show it; graphIndex is
 * the index of the graph it belongs to.
 */
@Serializable
data class DataSubGraph(
    val id: String,
    val index: Int,
    val type: String?,
    val views: List<DataView>,
    val graphIndex: Int
)
