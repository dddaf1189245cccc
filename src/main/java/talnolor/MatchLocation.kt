/*
 * Serializable record of a LocationRef plus four optional strings, aDateS, aTimeS, dDateS and
 * dTimeS, all null by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("de.talnolor.hci.model.HCIMatchLocation")
@Serializable class MatchLocation(
    private var loc: LocationRef,
    private var aDateS: String? = null,
    private var aTimeS: String? = null,
    private var dDateS: String? = null,
    private var dTimeS: String? = null
)
