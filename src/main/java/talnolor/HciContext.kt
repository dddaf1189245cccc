/*
 * Holds a set of context values that kotlinx.serialization decodes into private constructor vars
 * under fixed wire names, and hands them out through read-only properties. Each public property is
 * delegated to PropertyDelegates with a bound reference to its backing var and a list of interface
 * version strings. Keys missing from the input leave the constructor defaults in place: null for
 * the strings and ints, and UNKNOWN for the two enums. Nothing in the class writes the vars after
 * construction, so an instance keeps the values it was built with.
 */
package talnolor

import de.talnolor.hci.model.HCISOTMode
import de.talnolor.hci.model.HCISOTRequestMode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name replaces the Kotlin class name in the serializer's descriptor, which
 * is the name a polymorphic setup would write or match as the type discriminator. Only properties
 * with backing fields are serialized, so the twelve private vars make up the wire format and the
 * delegated vals below never appear in it. Every parameter has a default, which makes each key
 * optional on decode. With a default Json configuration, an explicit null or an unrecognized name
 * for locMode or reqMode fails decoding instead of falling back to UNKNOWN.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISOTContext")
class HciContext(
    @SerialName("calcDate") private var _calcDate: String? = null,
    @SerialName("calcTime") private var _calcTime: String? = null,
    @SerialName("cnLocX") private var _cnLocX: Int? = null,
    @SerialName("ctLocX") private var _ctLocX: Int? = null,
    @SerialName("ctSectX") private var _ctSectX: Int? = null,
    @SerialName("jid") private var _jid: String? = null,
    @SerialName("locMode") private var _locMode: HCISOTMode = HCISOTMode.UNKNOWN,
    @SerialName("masterCon") private var _masterCon: String? = null,
    @SerialName("pLocX") private var _pLocX: Int? = null,
    @SerialName("reqMode") private var _reqMode: HCISOTRequestMode = HCISOTRequestMode.UNKNOWN,
    @SerialName("sectX") private var _sectX: Int? = null,
    @SerialName("tName") private var _tName: String? = null,
) {
    // Each property is only exposed for the interface versions listed with it
    val calcDate: String? by PropertyDelegates.delegateNullable(::_calcDate, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    /**
     * calcTime is decoded independently of calcDate, and nothing here checks that both are
     * present, so a caller can get one set and the other null.
     */
    val calcTime: String? by PropertyDelegates.delegateNullable(::_calcTime, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    /**
     * The int fields are plain nullable Ints, so a missing key and an explicit JSON null both end
     * up as null and cannot be told apart afterwards.
     */
    val cnLocX: Int? by PropertyDelegates.delegateNullable(::_cnLocX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    /**
     * ctLocX, cnLocX and pLocX share one version list, so adding a version to one without the
     * others exposes them for different versions.
     */
    val ctLocX: Int? by PropertyDelegates.delegateNullable(::_ctLocX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    /**
     * ctSectX and sectX are separate wire keys with no link in this class, and each delegate is
     * handed only its own backing var.
     */
    val ctSectX: Int? by PropertyDelegates.delegateNullable(::_ctSectX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    /**
     * The ::_jid form passes a bound reference to the backing var, not its current value, so the
     * delegate gets access to the field itself rather than a copy taken when the property is
     * initialized.
     */
    val jid: String? by PropertyDelegates.delegateNullable(::_jid, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    /**
     * locMode uses PropertyDelegates.delegate with UNKNOWN instead of delegateNullable because its type is a non-null enum. UNKNOWN is
     * also the constructor default, so keep the two in step.
     */
    val locMode: HCISOTMode by PropertyDelegates.delegate(::_locMode, HCISOTMode.UNKNOWN, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    /**
     * masterCon's version list stops at DB.R22.08.a and leaves out every DB.VD entry that the
     * neighbouring properties carry; reqMode shares this shorter list.
     */
    val masterCon: String? by PropertyDelegates.delegateNullable(::_masterCon, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    /**
     * pLocX keeps the full list, including DB.VD.2 through DB.VD.11, the same as the other int
     * fields.
     */
    val pLocX: Int? by PropertyDelegates.delegateNullable(::_pLocX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    /**
     * Like masterCon, this list ends at DB.R22.08.a with no DB.VD entries. It also goes through delegate
     * with UNKNOWN, which matches the constructor default. Changing one of the two without the
     * other would let a decoded-but-absent value and the delegate's fallback disagree.
     */
    val reqMode: HCISOTRequestMode by PropertyDelegates.delegate(::_reqMode, HCISOTRequestMode.UNKNOWN, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    val sectX: Int? by PropertyDelegates.delegateNullable(::_sectX, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
    /**
     * tName's list matches calcDate's exactly, so starting from a neighbour's list keeps the
     * versions aligned when a property is added.
     */
    val tName: String? by PropertyDelegates.delegateNullable(::_tName, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")
}
