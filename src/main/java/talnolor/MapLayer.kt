package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the fixed name given below; renaming the class does not change the wire format.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMapLayer")
public class MapLayer(

    /**
     * id of this layer
     */
    val id: String,

    /**
     * extent of the layer
     */
    val extent: HciGeoRect? = null,

    /**
     * initial map bounding box of the layer
     */
    val initBBox: HciGeoRect? = null,

    /**
     * subdomains
     */
    val subd: List<String> = emptyList(),

    /**
     * attribution text
     */
    val attrb: String? = null,

    /**
     * layer icon
     */
    val icoX: Int? = null,

    /**
     * layer label
     */
    val lbl: String? = null,

    /**
     * opacity of the layer
     */
    val opacity: Int = 100,

    /**
     * projection
     */
    private val proj: HciMapProjection = HciMapProjection.DEFAULT,

    /**
     * layer type
     */
    private val type: String? = null,

    /**
     * url of the layer
     */
    val url: String? = null,

    /**
     * maximum zoom level
     */
    val zoomMax: Int = -1,

    /**
     * minimum zoom level
     */
    val zoomMin: Int = -1,
)
