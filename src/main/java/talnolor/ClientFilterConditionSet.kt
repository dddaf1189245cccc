/*
 * Serializable filter condition set with AND and OR integer lists, both empty by default, and an
 * optional IS value.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterConditionSet")
class ClientFilterConditionSet(
    @SerialName("AND") var AND: List<Int> = listOf(),
    @SerialName("IS") var IS: ClientFilterIs? = null,
    @SerialName("OR") var OR: List<Int> = listOf(),
)
