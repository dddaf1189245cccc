/*
 * Describes one correction to a subproduct field: the product, field name, request block, a
 * message and the corrected identifier, serialized as the "subproduct" CorrectionDto subtype.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("subproduct")
data class SubProductCorrectionDto(
    val productIdentifier: PresetIdentifier?,
    @SerialName("field_name")
    val fieldName: String,
    @SerialName("field_request_block")
    val fieldRequestBlock: String,
    val message: String,
    @SerialName("corrected_value")
    val correctedValue: PresetIdentifier?
) : CorrectionDto()
