/*
 * Serializable model holding the required text txt and the optional durFS and durS, which are null
 * when their keys are absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIChange")
class TimeChange(
    @SerialName("txt") val txt: String,
    @SerialName("durFS") private val durFS: HciTimeFormat? = null,
    @SerialName("durS") val durS: String? = null,
)
