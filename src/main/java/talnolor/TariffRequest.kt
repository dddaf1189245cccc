/*
 * Holds a tariff request's fields for kotlinx serialization under the serial name
 * de.talnolor.hci.model.HCITariffRequest. Every constructor parameter has a default, so any key
 * may be missing when decoding. The six fields whose Kotlin names start with an underscore carry
 * explicit serial names without it. Those same six are each wrapped by a transient delegate built
 * in the class body from a bound reference and a list of string tags, and @Transient keeps the
 * delegates out of the encoded data.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffRequest")
class TariffRequest(
    private var genParams: List<GenParam> = emptyList(),
    @SerialName("tixList")
    private var _tixList: List<TariffTicket> = emptyList(),
    private var tvlrProf: List<ProfileItem> = emptyList(),
    private var cId: String? = null,
    private var cType: TariffContentType? = null,
    @SerialName("directESuiteCall")
    private var _directESuiteCall: Boolean = false,
    private var jnyCl: Int = 0,
    private var rType: TariffRequestType = TariffRequestType.FULL,
    @SerialName("rmvSortKey")
    private var _rmvSortKey: Int? = null,
    @SerialName("tarMode")
    private var _tarMode: String? = null,
    @SerialName("tixCheck")
    private var _tixCheck: Boolean = false,
    @SerialName("trfCtxRecon")
    private var _trfCtxRecon: String? = null,
    private var tvlrProfData: String? = null,
) {

    /**
     * The bound reference reads the field's current value on each access, so later assignments to
     * _tixList are seen through the delegate.
     */
    @Transient
    private val tixListDelegate: LazyProperty<*, *> =
        PropertyDelegates.delegateWithReceiver(this::_tixList, emptyList(), "DYNAMO.1")

    @Transient
    private val directESuiteCallDelegate: LazyProperty<*, *> =
        PropertyDelegates.delegateWithReceiver(
            this::_directESuiteCall,
            false,
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a"
        )

    /**
     * Unlike delegateWithReceiver, delegateShared gets no default value; rmvSortKey and
     * trfCtxRecon use the same three RMV tags.
     */
    @Transient
    private val rmvSortKeyDelegate: LazyProperty<*, *> =
        PropertyDelegates.delegateShared(
            this::_rmvSortKey,
            "RMV.10", "RMV.11", "RMV.12"
        )

    /**
     * This is the longest tag list, with 27 entries, and its last six equal the six tags of
     * directESuiteCallDelegate.
     */
    @Transient
    private val tarModeDelegate: LazyProperty<*, *> =
        PropertyDelegates.delegateShared(
            this::_tarMode,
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

    /**
     * It uses the same single DYNAMO.1 tag as tixListDelegate, with false as its default.
     */
    @Transient
    private val tixCheckDelegate: LazyProperty<*, *> =
        PropertyDelegates.delegateWithReceiver(this::_tixCheck, false, "DYNAMO.1")

    @Transient
    private val trfCtxReconDelegate: LazyProperty<*, *> =
        PropertyDelegates.delegateShared(
            this::_trfCtxRecon,
            "RMV.10", "RMV.11", "RMV.12"
        )
}
