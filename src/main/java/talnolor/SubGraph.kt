package talnolor

import kotlinx.serialization.Serializable

/**
 * A sub graph of the common block (its subGraphL), e.g. one floor of a station's graph.
 */
@Serializable
class SubGraph(
    var id: String,
    var index: Int,
    var type: String? = null
)
