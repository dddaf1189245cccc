/*
 * Holds one route as a kotlinx.serialization model under the serial name given on the class, with
 * messages, a polyline group, segments, reference indices and distance, duration, altitude and
 * slope figures. Every constructor parameter has a default, so decoding tolerates absent keys and
 * a bare GisRoute() is valid. Six endpoint fields and the important-remark flag live in private
 * backing fields that carry the wire names, and public properties of the same names reach them
 * only through PropertyDelegates.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Delegated properties have no backing field, so kotlinx.serialization skips the public aZId
 * through hasImpRem properties; only the private underscore fields are encoded, under their
 * SerialName, so each key appears once in the output.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisRoute")
class GisRoute(

    var msgL: List<GeoMessage> = emptyList(),

    var polyG: PolylineGroup? = null,

    var rRefL: List<Int> = emptyList(),

    var segL: List<GisRouteSegment> = emptyList(),

    @SerialName("aZId")
    private var _aZId: String? = null,

    @SerialName("aZName")
    private var _aZName: String? = null,

    @SerialName("aZUrl")
    private var _aZUrl: String? = null,

    var ctx: String? = null,

    @SerialName("dZId")
    private var _dZId: String? = null,

    @SerialName("dZName")
    private var _dZName: String? = null,

    @SerialName("dZUrl")
    private var _dZUrl: String? = null,

    var dirGeo: Int = 0,

    var dirTxt: String? = null,

    var dist: Int? = null,

    var durR: String? = null,

    var durS: String? = null,

    var durST: String? = null,

    var durW2C: String? = null,

    var durW2D: String? = null,

    var edgeHashR: String? = null,

    var edgeHashS: String? = null,

    var getDescr: Boolean = true,

    var getPoly: Boolean = true,

    var gisPrvr: GisProvider = GisProvider.U,

    var gisPrvrCtx: String? = null,

    @SerialName("hasImpRem")
    private var _hasImpRem: Boolean = false,

    var maxAlt: Int? = null,

    var maxNegSlope: Int? = null,

    var maxPosSlope: Int? = null,

    var minAlt: Int? = null,

    var negAlt: Int? = null,

    var posAlt: Int? = null,

    var prodX: Int? = null,

    var prvX: Int? = null,

    var resLDrawStyleX: Int? = null,

    var sumLDrawStyleX: Int? = null,

    ) {

    // Public accessors for the private backing fields, routed through shared delegates
    var aZId: String? by PropertyDelegates.delegateShared(
        this::_aZId,
        "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8",
        "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18",
        "VAO.19", "VAO.20", "VAO.21", "VAO.22"
    )

    // Same pattern as aZId: the delegate is given a reference to the backing field plus the VAO.1
    // to VAO.22 key list, and reads and writes go through it rather than the field.
    var aZName: String? by PropertyDelegates.delegateShared(
        this::_aZName,
        "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8",
        "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18",
        "VAO.19", "VAO.20", "VAO.21", "VAO.22"
    )

    var aZUrl: String? by PropertyDelegates.delegateShared(
        this::_aZUrl,
        "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8",
        "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18",
        "VAO.19", "VAO.20", "VAO.21", "VAO.22"
    )

    // The dZ trio mirrors the aZ trio and passes an identical key list, each property calling
    // delegateShared separately.
    var dZId: String? by PropertyDelegates.delegateShared(
        this::_dZId,
        "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8",
        "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18",
        "VAO.19", "VAO.20", "VAO.21", "VAO.22"
    )

    var dZName: String? by PropertyDelegates.delegateShared(
        this::_dZName,
        "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8",
        "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18",
        "VAO.19", "VAO.20", "VAO.21", "VAO.22"
    )

    var dZUrl: String? by PropertyDelegates.delegateShared(
        this::_dZUrl,
        "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8",
        "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18",
        "VAO.19", "VAO.20", "VAO.21", "VAO.22"
    )

    // Unlike the string accessors, this uses delegateWithReceiver with a default of false and the
    // single key SAM.3.0; the backing field itself also starts as false.
    var hasImpRem: Boolean by PropertyDelegates.delegateWithReceiver(
        this::_hasImpRem,
        false,
        "SAM.3.0"
    )
}
