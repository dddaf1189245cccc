/*
 * Holds the parameters of one search-on-trip request as a kotlinx.serialization class. Every
 * constructor parameter is a serialized field with a default, so callers and the deserializer only
 * need to supply values that differ. The lists, locData, jid, sotMode, getPasslist, getPolyline,
 * outFrwd and retFrwd are public for callers to set. The remaining flags and limits are private,
 * so they change only through the constructor, deserialization or the two methods here. The
 * underscore fields are written under the names given in @SerialName. The delegated body
 * properties with those same names have no backing field, so the serializer skips them, and they
 * reach the underscore fields only through PropertyDelegates.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses this serial name as the type value when the request is encoded
 * polymorphically, so renaming it changes what appears on the wire. The class is open, and
 * subclasses inherit all the constructor defaults below.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SearchOnTrip")
open class SearchOnTripRequest(
    var antiViaLocL: List<AntiViaLocation> = emptyList(),
    var arrLocL: List<LocationRef> = emptyList(),
    var depLocL: List<LocationRef> = emptyList(),
    private var ecoParams: EcoParams? = null,
    var gisFltrL: List<GisFilter> = emptyList(),
    private var gisLocL: List<HciGisLocation> = emptyList(),
    private var gisPrefLocL: List<GisPrefLocation> = emptyList(),
    var jnyFltrL: List<JourneyFilter> = emptyList(),
    var locData: LocationData? = null,
    private var prefLocL: List<LocationRef> = emptyList(),
    var reconL: List<HciReconstruction> = emptyList(),
    private var sotTransitionPoint: TransitionPoint? = null,
    private var trfReq: TariffRequest? = null,
    var viaLocL: List<ViaLocation> = emptyList(),
    @SerialName("bfAndroidEnd")
    private var _bfAndroidEnd: String? = null,
    @SerialName("bfAndroidStart")
    private var _bfAndroidStart: String? = null,
    @SerialName("bfIOSEnd")
    private var _bfIOSEnd: String? = null,
    @SerialName("bfIOSStart")
    private var _bfIOSStart: String? = null,
    @SerialName("cMZE")
    private var _cMZE: Int = 720,
    @SerialName("cTFS")
    private var _cTFS: Int = 0,
    private var chgTimeProfile: ChgTimeProfile = ChgTimeProfile.STD,
    private var economic: Boolean = false,
    private var extChgTime: Int = 0,
    private var getAltCoordinates: Boolean = false,
    private var getAnnotations: Boolean = false,
    private var getDRT: Boolean = true,
    private var getEco: Boolean = false,
    private var getEcoCmp: Boolean = false,
    private var getIST: Boolean = false,
    private var getIV: Boolean = false,
    private var getJourneyBounds: Boolean = false,
    private var getLastPass: Boolean = false,
    private var getPT: Boolean = true,
    var getPasslist: Boolean = false,
    var getPolyline: Boolean = false,
    private var getReconCtx: Boolean = true,
    private var getSimpleTrainComposition: Boolean = false,
    private var getTariff: Boolean = true,
    private var getTrainComposition: Boolean = false,
    private var indoor: Boolean = false,
    var jid: String? = null,
    private var liveSearch: Boolean = false,
    private var maxChg: Int = 1000,
    private var maxChgTime: Int = -1,
    private var minChgTime: Int = -1,
    private var numB: Int = 0,
    private var numF: Int = 3,
    var outFrwd: Boolean = true,
    private var period: Int = 60,
    private var periodMaxCons: Int = 10,
    private var polySplitting: Boolean = false,
    private var program: String? = null,
    private var pt: ProductType2 = ProductType2.STD,
    var retFrwd: Boolean = true,
    @SerialName("rmvDistributionChannel")
    private var _rmvDistributionChannel: String? = null,
    private var sotEnablePeriodSearch: Boolean = true,
    var sotMode: SotMode? = null,
    private var supplChgTime: Int = -1,
    private var ushrp: Boolean = false,
) : BaseRequest() {
    // Sets getTariff back to true. It is already true by default, so the call only has an effect
    // after a constructor argument or deserialized input set it to false. No other shown method
    // touches getTariff.
    fun enableTariff() {
        getTariff = true
    }

    // Clears getEco, which is otherwise settable only through the constructor or deserialization.
    // It defaults to false, so the call matters only when input set it to true. getEcoCmp and
    // ecoParams are left unchanged.
    fun disableEco() {
        getEco = false
    }

    // Delegated accessors over the serialized _bf*, _cMZE, _cTFS and _rmvDistributionChannel fields.
    private var bfAndroidEnd: String? by PropertyDelegates.delegateShared(
        this::_bfAndroidEnd,
        "DB.R15.04.a",
        "DB.R15.06.a",
        "DB.R15.12.a",
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a"
    )

    // Has the same delegate form and the same 27 identifiers as bfAndroidEnd, but is bound to
    // _bfAndroidStart. Each of the four bf* properties holds its own copy of the list, so editing
    // one list leaves the others unchanged.
    private var bfAndroidStart: String? by PropertyDelegates.delegateShared(
        this::_bfAndroidStart,
        "DB.R15.04.a",
        "DB.R15.06.a",
        "DB.R15.12.a",
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a"
    )

    // Bound to _bfIOSEnd with the same identifiers. The this:: reference is taken while the
    // instance initializes, after the constructor fields are set, so each request object gets a
    // delegate tied to its own field.
    private var bfIOSEnd: String? by PropertyDelegates.delegateShared(
        this::_bfIOSEnd,
        "DB.R15.04.a",
        "DB.R15.06.a",
        "DB.R15.12.a",
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a"
    )

    // Bound to _bfIOSStart. Like the other bf* properties it is a nullable String and reads
    // through a field that defaults to null.
    private var bfIOSStart: String? by PropertyDelegates.delegateShared(
        this::_bfIOSStart,
        "DB.R15.04.a",
        "DB.R15.06.a",
        "DB.R15.12.a",
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a"
    )

    // Unlike the bf* properties, this uses delegateWithReceiver and passes 720 as an extra
    // argument, the same value as the constructor default of _cMZE. If either value changes alone,
    // the two no longer agree.
    private var cMZE: Int by PropertyDelegates.delegateWithReceiver(
        this::_cMZE,
        720,
        "DB.R15.04.a",
        "DB.R15.06.a",
        "DB.R15.12.a",
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a"
    )

    // Same form as cMZE, with 0 passed alongside, matching the constructor default of _cTFS. Here
    // too the two values must be changed together to stay equal.
    private var cTFS: Int by PropertyDelegates.delegateWithReceiver(
        this::_cTFS,
        0,
        "DB.R15.04.a",
        "DB.R15.06.a",
        "DB.R15.12.a",
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a"
    )

    // Uses delegateShared like the bf* properties, but with three RMV identifiers in place of the
    // 27-entry list. The backing _rmvDistributionChannel is serialized as rmvDistributionChannel
    // and defaults to null.
    private var rmvDistributionChannel: String? by PropertyDelegates.delegateShared(
        this::_rmvDistributionChannel, "RMV.10", "RMV.11", "RMV.12"
    )
}
