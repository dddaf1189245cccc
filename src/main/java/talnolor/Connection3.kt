/*
 * Holds one connection result as a kotlinx.serialization class. Most fields are public constructor
 * vars whose JSON key is their own name. Twelve fields are private underscore fields whose
 * @SerialName gives them the public key. Each of those twelve has a delegated property in the
 * class body that receives a bound reference to its field plus a list of version labels, so the
 * public name is tied to the field that gets encoded. kotlinx.serialization does not encode
 * delegated properties, so each key appears once. Nested lists, including parConL of further
 * Connection3 objects, are encoded recursively.
 */
package talnolor

import de.talnolor.hci.model.HCIConSubscriptionState
import de.talnolor.hci.model.HCIConnectionErrorType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Connection3(
    @SerialName("aTrnCmpSX")
    private var _aTrnCmpSX: HciTrainComposition? = null,
    var arr: JourneyStop? = null,
    var conStatus: ConStatus? = null,
    @SerialName("dTrnCmpSX")
    private var _dTrnCmpSX: HciTrainComposition? = null,
    @SerialName("dbReiseplanStorageData")
    private var _dbReiseplanStorageData: DbReiseplanStorageData? = null,
    var dep: JourneyStop? = null,
    var durFmt: HciTimeFormat? = null,
    var eco: EcoData? = null,
    var ecoCmpL: List<EcoData> = listOf(),
    var freq: JourneyFreq? = null,
    var freqRT: JourneyFreq? = null,
    var msgL: List<GeoMessage> = listOf(),
    var ovwTrfRefL: List<TariffRef> = listOf(),
    var parConL: List<Connection3> = listOf(),
    var recon: HciReconstruction? = null,
    var reliability: HciConnectionReliability? = null,
    var sDays: Days? = null,
    var secL: List<ConSection> = listOf(),
    @SerialName("sotCtxt")
    private var _sotCtxt: HciContext? = null,
    var tcocXL: List<Int> = listOf(),
    var trfRes: TariffResult? = null,
    var userL: List<HciUser> = listOf(),
    var viaL: List<JourneyStop> = listOf(),
    var badSecRefX: Int? = null,
    var calBurned: Int? = null,
    var chargeStops: Int? = null,
    var chg: Int? = null,
    var cid: String? = null,
    var cksum: String? = null,
    var cksumDti: String? = null,
    var cksumSave: String? = null,
    @SerialName("combinedCount")
    private var _combinedCount: Int = 0,
    @SerialName("combinedMinDuration")
    private var _combinedMinDuration: String? = null,
    var conSubscr: HCIConSubscriptionState = HCIConSubscriptionState.U,
    var date: String? = null,
    var dist: Int = 0,
    var dur: String? = null,
    var durR: String? = null,
    var durS: String? = null,
    var ecoEntryUrl: String? = null,
    var err: HCIConnectionErrorType = HCIConnectionErrorType.OK,
    var hasAlt: Boolean = false,
    var hasDelayInfo: Boolean = false,
    @SerialName("hasImpRem")
    private var _hasImpRem: Boolean = false,
    var hasIndividualChangeTimes: Boolean = false,
    var intvlSubscr: HCIConSubscriptionState = HCIConSubscriptionState.U,
    var isAlt: Boolean = false,
    var isNotRdbl: Boolean = false,
    var isPref: Boolean = false,
    @SerialName("isSotCon")
    private var _isSotCon: Boolean = false,
    var originType: OriginType = OriginType.INITIAL,
    var periodTwinCid: String? = null,
    var recState: RecState = RecState.U,
    @SerialName("resRecommendation")
    private var _resRecommendation: ResRecommendation = ResRecommendation.U,
    @SerialName("resState")
    private var _resState: ResState = ResState.U,
    var retrySearch: String? = null,
    @SerialName("showARSLink")
    private var _showARSLink: Boolean = false,
    @SerialName("sotRating")
    private var _sotRating: Int = 0,
    var useableTime: Int = -1
) {

    // Accessors backed by the private serialized fields, bound to the listed interface versions
    var aTrnCmpSX: HciTrainComposition? by PropertyDelegates.delegateNullable(this::_aTrnCmpSX, "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // Uses the same thirteen labels as aTrnCmpSX, from DB.R19.04.a to DB.R22.08.a; the two lists
    // are identical.
    var dTrnCmpSX: HciTrainComposition? by PropertyDelegates.delegateNullable(this::_dTrnCmpSX, "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // Its list begins at DB.R17.10.a, earlier than the train composition properties, and ends at
    // the same DB.R22.08.a.
    var dbReiseplanStorageData: DbReiseplanStorageData? by PropertyDelegates.delegateNullable(this::_dbReiseplanStorageData,
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // This list starts at DB.R15.06.a rather than the DB.R15.04.a used by isSotCon. After the DB.R
    // entries it also carries ten DB.VD labels, 2 through 11, which no other property here lists.
    var sotCtxt: HciContext? by PropertyDelegates.delegateNullable(this::_sotCtxt, "DB.R15.06.a", "DB.R15.12.a",
        "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
        "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7",
        "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    // delegateShared takes a default as its second argument. Here 0 matches the constructor
    // default of _combinedCount. The same pairing holds for every delegateShared call below, so a
    // changed default must be changed in both places.
    var combinedCount: Int by PropertyDelegates.delegateShared(this::_combinedCount, 0, "SBB.ZPS.1")

    // Shares the single label SBB.ZPS.1 with combinedCount. Being nullable, it goes through
    // delegateNullable, which gets no default argument.
    var combinedMinDuration: String? by PropertyDelegates.delegateNullable(this::_combinedMinDuration, "SBB.ZPS.1")

    // The only label is SAM.3.0, and no other property here lists it; the false default mirrors
    // _hasImpRem.
    var hasImpRem: Boolean by PropertyDelegates.delegateShared(this::_hasImpRem, false, "SAM.3.0")

    // Its 27 labels, DB.R15.04.a to DB.R22.08.a, match the lists of showARSLink and sotRating
    // exactly.
    var isSotCon: Boolean by PropertyDelegates.delegateShared(this::_isSotCon, false, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // ResRecommendation.U is passed both as the delegate default and as the constructor default.
    // The list starts at DB.R18.06.a, later than resState's.
    var resRecommendation: ResRecommendation by PropertyDelegates.delegateShared(this::_resRecommendation,
        ResRecommendation.U, "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
        "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
        "DB.R22.04.a", "DB.R22.08.a")

    // Its list runs from DB.R16.06.a to DB.R22.08.a, and its U default matches _resState.
    var resState: ResState by PropertyDelegates.delegateShared(this::_resState, ResState.U, "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a")

    // Same 27 labels as isSotCon; the false default matches _showARSLink.
    var showARSLink: Boolean by PropertyDelegates.delegateShared(this::_showARSLink, false, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // Its 0 default mirrors _sotRating, and its list is identical to those of isSotCon and
    // showARSLink.
    var sotRating: Int by PropertyDelegates.delegateShared(this::_sotRating, 0, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
}
