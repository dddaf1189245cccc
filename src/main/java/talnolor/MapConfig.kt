/*
 * A serializable data class holds one map's settings: a required name, feature flags with
 * defaults, the map modes and optional sub-configurations. The live map, mobility map and network
 * layer are kept in private constructor properties. Public properties expose them: the first two
 * can be read and replaced, while the network layer can only be read or cleared. Bounding boxes
 * and the network layer go through custom serializers, and toString is written out by hand instead
 * of using the generated one.
 */
package talnolor

import de.talnolor.maps.pojo.MapMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name "de.talnolor.maps.pojo.Map" rather than this class's own name, so
 * renaming or moving the class leaves the wire format unchanged; changing the SerialName breaks
 * reading existing data.
 */
@Serializable
@SerialName("de.talnolor.maps.pojo.Map")
public data class MapConfig(
    private var livemap: LiveMapOptions? = null,
    private var mobilitymap: MobilityMap? = null,
    public val name: String,
    public val tiltEnabled: Boolean = true,
    public val rotationEnabled: Boolean = true,
    public val locationSearchEnabled: Boolean = true,
    public val settingsScreenEnabled: Boolean = false,
    public val showBoundingBoxEnabled: Boolean = false,
    public val currentPositionEnabled: Boolean = true,
    public val externalProductFilterEnabled: Boolean = false,
    public val showListFlyoutEnabled: Boolean = false,
    public val initialZoomCurrentPositionEnabled: Boolean = true,
    public val modes: MutableList<MapMode> = ArrayList(),
    public var defaultModeId: String? = null,
    public val materialSwitcherEnabled: Boolean = true,
    @Serializable(with = BoundingBoxSerializer::class)
    public val boundingBox: BoundingBoxConfig? = null,
    @Serializable(with = BoundingBoxSerializer::class)
    public val boundingBoxMax: BoundingBoxConfig? = null,
    public val reachability: Reachability? = null,
    public val saveSettingsPersistent: Boolean = false,
    public val showTakeMeThere: Boolean = false,
    public val showFavorites: Boolean = false,
    @Serializable(with = MapConfigSerializer::class)
    private var networkLayer: NetworkHaitiLayer? = null,
    public val longClickEnabled: Boolean = false,
    public val bookTaxiEnabled: Boolean = false,
    public var qrCodeEnabled: Boolean = false,
    public val quickWalkButtonEnabled: Boolean = false,
    public val walkCircles: WalkCircleConf? = null
) {
    // Reads and writes the private mobilitymap constructor property. Because it is a constructor
    // property, a new value also changes the generated equals and hashCode. Do not reassign it
    // while the instance is a key in a hash-based collection.
    public var mobilitymapConfig: MobilityMap?
        get() = mobilitymap
        set(value) {
            // Writing here mutates this instance in place, so every holder of the same reference
            // sees the new value.
            mobilitymap = value
        }

    // Works like mobilitymapConfig, forwarding to livemap, with the same effect on equality.
    public var liveMapConfig: LiveMapOptions?
        get() = livemap
        set(value) {
            livemap = value
        }

    // Read-only view. Other than through the constructor, only clearNetworkLayer can change the
    // backing value.
    public val networkLayerConfig: NetworkHaitiLayer?
        get() = networkLayer

    public fun clearNetworkLayer() {
        // After this, networkLayerConfig returns null and toString prints networkLayer=null.
        networkLayer = null
    }

    // Printed under the serialized type's simple name "Map".
    override fun toString(): String =
        "Map(livemap=$livemap, mobilitymap=$mobilitymap, name=$name, tiltEnabled=$tiltEnabled, " +
            "rotationEnabled=$rotationEnabled, locationSearchEnabled=$locationSearchEnabled, " +
            "settingsScreenEnabled=$settingsScreenEnabled, showBoundingBoxEnabled=$showBoundingBoxEnabled, " +
            "currentPositionEnabled=$currentPositionEnabled, " +
            "externalProductFilterEnabled=$externalProductFilterEnabled, " +
            "showListFlyoutEnabled=$showListFlyoutEnabled, " +
            "initialZoomCurrentPositionEnabled=$initialZoomCurrentPositionEnabled, modes=$modes, " +
            "defaultModeId=$defaultModeId, materialSwitcherEnabled=$materialSwitcherEnabled, " +
            "boundingBox=$boundingBox, boundingBoxMax=$boundingBoxMax, reachability=$reachability, " +
            "saveSettingsPersistent=$saveSettingsPersistent, showTakeMeThere=$showTakeMeThere, " +
            "showFavorites=$showFavorites, networkLayer=$networkLayer, longClickEnabled=$longClickEnabled, " +
            "bookTaxiEnabled=$bookTaxiEnabled, qrCodeEnabled=$qrCodeEnabled, " +
            "quickWalkButtonEnabled=$quickWalkButtonEnabled, walkCircles=$walkCircles)"
}
