/*
 * Serializable request for a reachability search starting at one location, where only loc must be
 * given and every other parameter falls back to its constructor default. Two backing fields carry
 * a leading underscore but are written under plain serial names, and are read through private
 * delegates.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is what polymorphic serialization writes as this class's type discriminator.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocGeoReach")
class HCIServiceRequest_LocGeoReach(
    private var loc: LocationRef,
    private var gisFltrL: List<GisFilter> = emptyList(),
    private var jnyFltrL: List<JourneyFilter> = emptyList(),
    @SerialName("bookingRestriction")
    private var _bookingRestriction: Boolean = false,
    private var date: String? = null,
    private var filterEndWalks: Boolean = false,
    private var frwd: Boolean = true,
    private var getMapLayer: Boolean = false,
    private var inInterval: Boolean = true,
    private var maxChg: Int = 1,
    private var maxDur: Int = 60,
    private var mode: LocGeoReachMode = LocGeoReachMode.PT,
    @SerialName("officeGeoUnit")
    private var _officeGeoUnit: String? = null,
    private var period: Int = 0,
    private var step: Int? = null,
    private var time: String? = null,
) : BaseRequest() {

    // Delegated accessors over the serialized backing fields, tied to version "HAPAG.1".
    private val bookingRestriction by PropertyDelegates.delegate(this::_bookingRestriction, false, "HAPAG.1")
    private val officeGeoUnit by PropertyDelegates.delegateNullable(this::_officeGeoUnit, "HAPAG.1")
}
