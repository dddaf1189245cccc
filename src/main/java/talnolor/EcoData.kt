/*
 * A serializable record of a price, distance, duration, rating, type and many emission or energy
 * figures. Most fields carry defaults, so keys missing from the input decode as 0.0, null, -1 or
 * EcoType.PUT. Four values are stored in private underscore fields whose @SerialName keeps the
 * plain key on the wire. Public properties of the same plain names wrap those fields through
 * PropertyDelegates.delegateWithReceiver, passing a bound field reference, 0.0 and a fixed list of
 * strings.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class EcoData(
    public var totalPrice: HCITariffPrice? = null,
    public var co2: Double? = null,
    @SerialName("co2el")
    private var _co2el: Double = 0.0,
    public var co2f: Double = 0.0,
    public var dist: Int = -1,
    public var dur: String? = null,
    public var nmhc: Double = 0.0,
    @SerialName("nmvoc")
    private var _nmvoc: Double = 0.0,
    public var nox: Double = 0.0,
    public var part: Double = 0.0,
    public var part10: Double = 0.0,
    public var partV: Double = 0.0,
    public var prime: Double = 0.0,
    @SerialName("primeEnergy")
    private var _primeEnergy: Double = 0.0,
    public var primef: Double = 0.0,
    public var rating: Int? = null,
    public var so2: Double = 0.0,
    public var type: EcoType = EcoType.PUT,
    public var ubp: Double = 0.0,
    @SerialName("ubp13")
    private var _ubp13: Double = 0.0,
) {
    // Delegated views of the serialized fields
    public var co2el: Double by PropertyDelegates.delegateWithReceiver(
        this::_co2el, 0.0, "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16",
        "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25", "SBB.26",
        "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31", "SBB.32", "SBB.33", "SBB.34"
    )
    /**
     * Delegated properties have no backing field, so the serialization plugin skips them. Only
     * _nmvoc is read and written as "nmvoc".
     */
    public var nmvoc: Double by PropertyDelegates.delegateWithReceiver(
        this::_nmvoc, 0.0, "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16",
        "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25", "SBB.26",
        "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31", "SBB.32", "SBB.33", "SBB.34"
    )
    /**
     * Same pattern as nmvoc, bound to this instance's _primeEnergy.
     */
    public var primeEnergy: Double by PropertyDelegates.delegateWithReceiver(
        this::_primeEnergy, 0.0, "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15",
        "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25",
        "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31", "SBB.32", "SBB.33", "SBB.34"
    )
    /**
     * Same pattern, bound to _ubp13, which is serialized as "ubp13".
     */
    public var ubp13: Double by PropertyDelegates.delegateWithReceiver(
        this::_ubp13, 0.0, "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16",
        "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25", "SBB.26",
        "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31", "SBB.32", "SBB.33", "SBB.34"
    )
}
