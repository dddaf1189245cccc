/*
 * Serializable product record whose string fields are all nullable and default to null, so input
 * may omit any of them.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Five fields live in private underscored properties that keep their plain names on the wire
 * through SerialName, while the public properties below read and write them through delegates.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIContextProduct")
public class HCIContextProduct(var addName: String? = null, var admin: String? = null, var catCode: String? = null, var catIn: String? = null, var catOut: String? = null, var catOutL: String? = null, var catOutS: String? = null, var line: String? = null, var lineId: String? = null, @SerialName("locTraf") private var _locTraf: String? = null, var matchId: String? = null, var name: String? = null, var num: String? = null, @SerialName("outCtrl") private var _outCtrl: String? = null, @SerialName("ship") private var _ship: String? = null, @SerialName("surcharge") private var _surcharge: String? = null, @SerialName("tarGr") private var _tarGr: String? = null) {
    // Delegates bound to the serialized backing fields above
    public var locTraf: String? by PropertyDelegates.delegateShared(this::_locTraf, "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    public var outCtrl: String? by PropertyDelegates.delegateShared(this::_outCtrl, "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    public var ship: String? by PropertyDelegates.delegateShared(this::_ship, "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    public var surcharge: String? by PropertyDelegates.delegateShared(this::_surcharge, "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * Same setup as locTraf; only the bound backing field differs.
     */
    public var tarGr: String? by PropertyDelegates.delegateShared(this::_tarGr, "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

}
