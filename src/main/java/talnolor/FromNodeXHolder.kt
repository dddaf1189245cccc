package talnolor

import kotlinx.serialization.Serializable

/**
 * An edge of the common block's structure graph (its structGraphEdgeL), given by the index of the
 * node it starts from.
 */
@Serializable
class FromNodeXHolder(
    val fromNodeX: Int? = null
)
