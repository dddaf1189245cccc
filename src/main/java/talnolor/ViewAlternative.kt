package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of an HCI coordinate's "viewAlternatives" list (see GeoPoint): the point placed in a
 * graph of the common block, with the sub-graphs and views it shows in. All indices point into
 * the common block's graphL, subGraphL and viewL.
 */
@Serializable
class ViewAlternative(
    @SerialName("graphX")
    val graphIndex: Int = 0,
    @SerialName("subGraphL")
    val subGraphRefs: List<SubGraphRef> = emptyList()
)

/** A sub-graph of a [ViewAlternative] with the views of it that show the point. */
@Serializable
class SubGraphRef(
    @SerialName("subGraphX")
    val subGraphIndex: Int = 0,
    @SerialName("viewL")
    val viewRefs: List<ViewRef> = emptyList()
)

/** A view of a [SubGraphRef]. */
@Serializable
class ViewRef(
    @SerialName("viewX")
    val viewIndex: Int = 0
)
