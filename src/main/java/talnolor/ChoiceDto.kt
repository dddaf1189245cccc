/*
 * Serializable key/value choice carrying optional field2 length, label, hint and pattern plus a
 * semester type id.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent when decoding; the class-level SerialName is the type
 * name used in polymorphic encoding.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.core.model.ChoiceDto")
data class ChoiceDto(
    val key: String,
    val value: String,
    @SerialName("field2_length") val field2Length: Int? = null,
    @SerialName("field2_Label") val field2Label: String? = null,
    @SerialName("field2_hint") val field2Hint: String? = null,
    @SerialName("field2_pattern") val field2Pattern: String? = null,
    @SerialName("semester_type_id") val semesterTypeId: Int? = null
)
