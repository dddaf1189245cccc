/*
 * Serializable sort-key model whose description and sortKey are reached through property delegates
 * over private backing fields, each given the same three keys.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRmvTariffSortKeyProperties")
class RmvTariffSortKeyProperties {

    /**
     * The serial names match the public property names even though the stored fields are private.
     */
    @SerialName("description")
    private var _description: String? = null
    var description by PropertyDelegates.delegateShared(this::_description, "RMV.10", "RMV.11", "RMV.12")

    @SerialName("sortKey")
    private var _sortKey: Int? = null
    /**
     * Uses the receiver-free delegate, unlike description.
     */
    var sortKey by PropertyDelegates.delegateWithoutReceiver(this::_sortKey, "RMV.10", "RMV.11", "RMV.12")
}
