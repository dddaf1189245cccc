/*
 * Serializable holder for a message region: icon data, integer references, polylines with
 * per-polyline flags, a ring, an id and a name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fixes the type identifier used when encoding, whatever the Kotlin class is
 * called.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageRegion")
class HimMessageRegion(
    private var icoCrd: GeoPoint? = null,
    private var msgRefL: List<Int> = emptyList(),
    private var polyG: PolylineGroup? = null,
    private var polyTypeL: List<Boolean> = emptyList(),
    private var ring: GeoRouteQuery? = null,
    private var icoX: Int? = null,
    private var id: String? = null,
    private var name: String? = null,
)
