/*
 * Serializable record of optional flag, key and text strings, all private and defaulting to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchAffectedRouteDirection")
class HimMatchAffectedRouteDirection(
    private val flag: String? = null,
    private val key: String? = null,
    private val txt: String? = null,
)
