/*
 * Serializable under the given serial name, it holds a required mid, a reqRefL list that defaults
 * to empty and a nullable guiFltrX, all read through getters.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIMapInstance")
class HciMapInstance(
    private var mid: String,
    private var reqRefL: List<Int> = emptyList(),
    private var guiFltrX: Int? = null,
) {
    fun getGuiFltrX(): Int? = guiFltrX

    fun getMid(): String = mid

    fun getReqRefL(): List<Int> = reqRefL
}
