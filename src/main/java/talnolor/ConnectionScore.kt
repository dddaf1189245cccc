/*
 * Serialized under a fixed serial name, it holds score, a private scoreS string and the conRefL
 * integers.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScore")
class ConnectionScore(
    val score: Long,
    private val scoreS: String,
    val conRefL: List<Int>,
)
