/*
 * Serializable holder for one segment of a GIS route, decoded under a fixed serial name. Every
 * property has a default, so absent fields decode as empty lists, null, or the enum value given
 * here.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name replaces the class name as the type's identifier during serialization, including
 * as the discriminator under polymorphic decoding.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisRouteSegment")
class GisRouteSegment(
    private var edgeL: List<HciGisEdge> = listOf(),
    private var msgL: List<GeoMessage> = listOf(),
    private var rRefL: List<Int> = listOf(),
    private var dirTx: String? = null,
    private var dist: Int? = null,
    private var durS: String? = null,
    private var icoX: Int? = null,
    private var man: HciManeuver = HciManeuver.NO,
    private var manTx: String? = null,
    private var name: String? = null,
    private var ori: HciOrientation = HciOrientation.U,
    private var polyE: Int? = null,
    private var polyS: Int? = null,
    private var rNum: String? = null,
    private var rType: HciRouteType = HciRouteType.U,
    private var targetName: String? = null) {

    fun getDist() = dist
    fun getDurS() = durS
    fun getIcoX() = icoX
    fun getMan() = man
    fun getManTx() = manTx
    fun getName() = name
    fun getOri() = ori
    fun getPolyE() = polyE
    fun getPolyS() = polyS
    fun getRType() = rType
    fun getMsgL() = msgL
}
