/*
 * Serializable filter action holding a change list and a condition list, both empty by default,
 * plus condMode, which defaults to AND. The SerialName fixes the name kotlinx.serialization
 * records for the type.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterAction")
class HciClientFilter(
    private var chgFltrL: List<FilterActionChange> = emptyList(),
    private var condFltrL: List<ClientFilterCondition> = emptyList(),
    private var condMode: ConditionMode = ConditionMode.AND
) {
}
