/*
 * Holds one location record as a mutable, serializable object: coordinates, names, child
 * locations, tariff, message and routing data, plus lists of integer references such as pRefL,
 * rRefL and stopLocL. The primary constructor defines every field, and each has a default, so a
 * decoder can skip any missing key. Many fields are private and still serialized. Only poolId is
 * exposed through a delegate over a private field.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, every constructor property is encoded, private ones included, under
 * its own name; only _poolId is renamed, to "poolId". Missing keys decode to the defaults: empty
 * lists, null, false, pCls -1, state F and type U, while isRoutable and isSelectable start as
 * true. The delegated poolId has no backing field, so it is not encoded and only reads the decoded
 * _poolId.
 */
@Serializable
class LocationRef(
    var addNameL: List<LocationName> = emptyList(),
    var altNameL: List<String> = emptyList(),
    var childLocL: List<LocationRef> = emptyList(),
    private var countryCodeL: List<String> = emptyList(),

    /** Koordinaten der Location. */
    var crd: GeoPoint? = null,
    private var dirRefL: List<Int> = emptyList(),
    private var entryLocL: List<Int> = emptyList(),
    var extContL: List<ExternalContent> = emptyList(),
    private var globalIdL: List<HciGlobalId> = emptyList(),
    var gridL: List<Grid> = emptyList(),
    var mcpData: LocationMcpData? = null,
    var msgL: List<GeoMessage> = emptyList(),
    private var nameFormatted: FormattedName? = null,
    var ovwTrfRefL: List<TariffRef> = emptyList(),
    var pRefL: List<Int> = emptyList(),
    private var pSERefL: List<Int> = emptyList(),
    var rRefL: List<Int> = emptyList(),
    private var routeL: List<RouteLocation> = emptyList(),
    private var stopLocL: List<Int> = emptyList(),
    var trfRes: TariffResult? = null,
    private var userL: List<HciUser> = emptyList(),
    private var weatherInfos: List<WeatherInfo> = emptyList(),
    private var TZOffset: Int? = null,
    private var chgTime: String? = null,
    private var defName: String? = null,
    var descr: String? = null,
    var dist: Int? = null,
    private var dur: Int = 0,
    private var entry: Boolean = false,
    private var eteId: String? = null,
    var extId: String? = null,
    var favLocX: Int? = null,
    var icoX: Int? = null,
    var isFavrbl: Boolean = false,
    var isMainMast: Boolean = false,
    var isPref: Boolean = false,
    var hasDetails: Boolean = false,
    var isRoutable: Boolean = true,
    private var isSelectable: Boolean = true,
    var lid: String? = null,
    var mMastLocX: Int? = null,
    var mapDtlCntStyX: Int? = null,
    var mapMrkCntStyX: Int? = null,
    private var matchValue: Int? = null,
    private var meta: Boolean = false,
    var name: String? = null,
    private var nameAlt: String? = null,
    var pCls: Int = -1,

    // Wird als "poolId" serialisiert, gelesen wird der Wert über [poolId]
    @SerialName("poolId")
    private var _poolId: String? = null,
    private var prvX: Int? = null,
    var state: LocationState = LocationState.F,

    /** Typ der Location */
    var type: HciLocType = HciLocType.U,
    private var tzId: String? = null,
    private var vm: LocationVm? = null,
    private var wt: Int = 0,
) {
    // Delegiert auf das serialisierte Feld _poolId, mit "NOKIA.1" als zusätzlichem Argument
    val poolId: String by PropertyDelegates.delegate(this::_poolId, "", "NOKIA.1")
}
