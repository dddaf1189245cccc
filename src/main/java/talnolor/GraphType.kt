package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of graph a location graph request asks for; RT_GRAPH is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocGraphType")
enum class GraphType {
    RT_GRAPH,
}
