/*
 * Carries one validation rule as serializable data: a required type and message plus optional
 * limits and settings.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent length and relative limits decode as zero and absent strings as null; snake_case
 * serialized keys map to the camelCase properties.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.core.model.ValidatorDto")
data class ValidatorDto(
    val type: String,
    val format: String? = null,
    val pattern: String? = null,
    val field: String? = null,
    val default: String? = null,
    val message: String,
    val max: String? = null,
    val min: String? = null,
    @SerialName("max_length")
    val maxLength: Int = 0,
    @SerialName("min_length")
    val minLength: Int = 0,
    @SerialName("max_relative")
    val maxRelative: Int = 0,
    @SerialName("min_relative")
    val minRelative: Int = 0,
)
