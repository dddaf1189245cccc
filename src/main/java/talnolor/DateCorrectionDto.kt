/*
 * Serializable correction record tagged "date" that names a field and its request block, with a
 * message and an optional corrected value.
 */
package talnolor

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("date")
data class DateCorrectionDto(
    val productIdentifier: PresetIdentifier?,
    @SerialName("field_name")
    val fieldName: String,
    @SerialName("field_request_block")
    val fieldRequestBlock: String,
    val message: String,
    @SerialName("corrected_value")
    val correctedValue: String?
    ) : CorrectionDto()
