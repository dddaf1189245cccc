/*
 * A mutable, serializable node that holds a location, its edges (empty by default) and an optional
 * id.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPreselectionNode")
public class PreselectionNode(
    public var loc: HciLocation,
    public var edges: List<PreselectionEdge> = emptyList(),
    public var id: String? = null
)
