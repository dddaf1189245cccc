package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a node in the graph structure with various optional attributes.
 *
 * @property coord The geographical coordinate of the node.
 * @property id The identifier of the node.
 * @property locX The x location value of the node.
 * @property mainNodeX The main node x value, -1 when not set.
 * @property name The name of the node.
 * @property type The type/category of the node.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIStructGraphNode")
class GraphNode {

    @SerialName("coord")
    private var _coord: GeoPoint? = null
    @SerialName("id")
    private var _id: String? = null
    @SerialName("locX")
    private var _locX: Int? = null
    @SerialName("mainNodeX")
    private var _mainNodeX: Int = -1
    @SerialName("name")
    private var _name: String? = null
    @SerialName("type")
    private var _type: GraphNodeType? = null

    // Public accessors delegate to the serialized backing fields above.
    var coord: GeoPoint? by PropertyDelegates.delegateNullable(this::_coord, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    /**
     * Each accessor delegates to its backing field together with the same four "SMARTVMS" keys, so
     * a new property should pass the same set.
     */
    var id: String? by PropertyDelegates.delegateNullable(this::_id, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    var locX: Int? by PropertyDelegates.delegateNullable(this::_locX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    /**
     * Unlike the others, this accessor takes -1 as its default to match the backing field's
     * initial value.
     */
    var mainNodeX: Int by PropertyDelegates.delegate(this::_mainNodeX, -1, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    var name: String? by PropertyDelegates.delegateNullable(this::_name, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    var type: GraphNodeType? by PropertyDelegates.delegateNullable(this::_type, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
