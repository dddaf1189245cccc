/*
 * Models a remark with defaults for every absent field, under a fixed serial name. It exposes
 * isImp and sIdx only through PropertyDelegates over private backing fields tied to interface
 * version strings.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName annotations on _isImp and _sIdx keep the keys isImp and sIdx in the serialized
 * form, while the public names belong to the delegates.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRemark")
class Remark(
    private val footnoteRefL: List<Int> = emptyList(),
    val code: String? = null,
    val extCX: Int? = null,
    val icoX: Int? = null,
    @SerialName("isImp")
    private var _isImp: Boolean = false,
    private val isPushWorthy: Boolean = false,
    private val jid: String? = null,
    val prio: Int = 100,
    private val rtActivated: Boolean? = null,
    private val rtDeactivated: Boolean? = null,
    @SerialName("sIdx")
    private var _sIdx: Int? = null,
    val txtL: String? = null,
    val txtN: String? = null,
    val txtS: String? = null,
    val type: RemarkType = RemarkType.U,
    val url: String? = null,
) {
    // The raw values are exposed through delegates that depend on the interface version
    val isImp: Boolean by PropertyDelegates.delegate(this::_isImp, false, "SAM.3.0")

    /**
     * Follows the same pattern as isImp but is nullable and passes no default. It gives a list of
     * version strings where isImp gives a single one.
     */
    val sIdx: Int? by PropertyDelegates.delegateNullable(
        this::_sIdx, "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
        "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a",
        "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
        "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )
}
