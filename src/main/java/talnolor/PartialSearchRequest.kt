/*
 * Describes one partial-search request as a kotlinx.serialization class: the class-level serial
 * name tags it in the encoded payload, psInput is the only constructor argument, and every other
 * setting is a mutable property with a default, so a caller builds the request and then assigns
 * what it needs before encoding. Seven values live in private fields with explicit serial names.
 * They are reached through delegated public properties that pass each field reference to
 * PropertyDelegates together with lists of interface version strings. The two reset methods each
 * reassign a single flag.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * partial search (Abschnittssuche)
 */
@Serializable
@SerialName(value = "de.talnolor.hci.model.HCIServiceRequest_PartialSearch")
class PartialSearchRequest(
    /**
     * Sucheingaben
     */
    var psInput: PartialSearchInput,
) : BaseRequest() {
    /**
     * Anti-Via locations
     *
     * List of intermediate stations/POIs to be excluded.
     */
    @SerialName(value = "antiViaLocL")
    var antiViaLocL: List<AntiViaLocation> = emptyList()

    /**
     * parameters for the eco calculation
     */
    @SerialName(value = "ecoParams")
    var ecoParams: EcoParams? = null

    /**
     * filter optionen
     */
    var gisFltrL: List<GisFilter> = emptyList()

    /**
     * A list of alternative locations.
     */
    var gisLocL: List<HciGisLocation> = emptyList()

    /**
     * pref locations filter which locations should be preferred for a
     * specific location in the journey
     */
    var gisPrefLocL: List<GisPrefLocation> = emptyList()

    /**
     * filter applied to the journey
     */
    var jnyFltrL: List<JourneyFilter> = emptyList()

    /**
     * pref locations filter which locations should be preferred for a
     * specific location in the journey
     */
    var prefLocL: List<HciLocation> = emptyList()

    /**
     * Unlike the neighbouring lists this has no doc comment or serial name, so it is written under
     * its Kotlin name; like every list here it starts empty.
     */
    var psOutReconL: List<HciReconstruction> = emptyList()

    /**
     * Same element type as psOutReconL but kept as a separate list.
     */
    var psRetReconL: List<HciReconstruction> = emptyList()

    /**
     * Tarifrequest bundles all relevant fields for the tariff request.
     */
    var trfReq: TariffRequest? = null

    /**
     * List of intermediate stations/POIs to be included.
     */
    var viaLocL: List<ViaLocation> = emptyList()

    /**
     * Private backing field that kotlinx.serialization writes under the given name; the public
     * bfAndroidEnd further down is delegated, has no backing field of its own, and so is not
     * encoded itself.
     */
    @SerialName(value = "bfAndroidEnd")
    private var _bfAndroidEnd: String? = null

    @SerialName(value = "bfAndroidStart")
    private var _bfAndroidStart: String? = null

    @SerialName(value = "bfIOSEnd")
    private var _bfIOSEnd: String? = null

    @SerialName(value = "bfIOSStart")
    private var _bfIOSStart: String? = null

    /**
     * Starts at 720, and the cMZE delegate below passes the same 720 to
     * PropertyDelegates.delegate, so the two defaults must be changed together.
     */
    @SerialName(value = "cMZE")
    private var _cMZE: Int = 720

    /**
     * Paired like _cMZE: the field default 0 is repeated in the cTFS delegate call.
     */
    @SerialName(value = "cTFS")
    private var _cTFS: Int = 0

    var chgTimeProfile: ChgTimeProfile = ChgTimeProfile.STD

    var economic: Boolean = false

    var extChgTime: Int = 0

    var getAltCoordinates: Boolean = false

    var getAnnotations: Boolean = false

    var getEco: Boolean = false

    var getEcoCmp: Boolean = false

    var getIST: Boolean = false

    var getJourneyBounds: Boolean = false

    var getLastPass: Boolean = false

    var getPasslist: Boolean = false

    var getPolyline: Boolean = false

    /**
     * getReconCtx and getTariff are the only get flags that start true; all the others start
     * false.
     */
    var getReconCtx: Boolean = true

    var getSimpleTrainComposition: Boolean = false

    var getTariff: Boolean = true

    /**
     * (optional) Flag for enabeling train-composition
     */
    var getTrainComposition: Boolean = false

    /**
     * Defaults to 1000, while minChgTime, maxChgTime and supplChgTime default to -1 and extChgTime
     * to 0.
     */
    var maxChg: Int = 1000

    /**
     * (optional) Maxmimum Change Time
     */
    var maxChgTime: Int = -1

    /**
     * (optional) Minimum Change Time
     */
    var minChgTime: Int = -1

    var polySplitting: Boolean = false

    /**
     * Program string of the request
     */
    var program: String? = null

    /**
     * Distribution channel id
     */
    @SerialName(value = "rmvDistributionChannel")
    private var _rmvDistributionChannel: String? = null

    /**
     * Supplementary change time
     */
    var supplChgTime: Int = -1

    var ushrp: Boolean = false

    // The following properties delegate to the serialized fields above, tied to the listed interface versions.

    var bfAndroidEnd: String? by PropertyDelegates.delegateNullable(this::_bfAndroidEnd, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Uses the same version list as bfAndroidEnd, and delegateNullable because the backing field
     * may hold null.
     */
    var bfAndroidStart: String? by PropertyDelegates.delegateNullable(this::_bfAndroidStart, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    var bfIOSEnd: String? by PropertyDelegates.delegateNullable(this::_bfIOSEnd, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    var bfIOSStart: String? by PropertyDelegates.delegateNullable(this::_bfIOSStart, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Uses delegate rather than delegateNullable because _cMZE is a non-null Int, so a default
     * value (720) is passed alongside the field reference.
     */
    var cMZE: Int by PropertyDelegates.delegate(this::_cMZE, 720, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    var cTFS: Int by PropertyDelegates.delegate(this::_cTFS, 0, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Tied to its own list of three version strings rather than the list shared by the other six
     * delegated properties.
     */
    var rmvDistributionChannel: String? by PropertyDelegates.delegateNullable(this::_rmvDistributionChannel,
        "RMV.10", "RMV.11", "RMV.12")

/**
 * Sets getTariff to true, its starting value, so it undoes a caller having turned tariff output
 * off; it assigns rather than toggles, and calling it twice gives the same result.
 */
fun resetTariff() {
        getTariff = true;
    }

    /**
     * Sets getEco back to false, its starting value; getEcoCmp and ecoParams are left as they are.
     */
    fun resetEco() {
        getEco = false;
    }
}
