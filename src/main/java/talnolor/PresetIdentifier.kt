package talnolor

import kotlinx.serialization.Serializable

/**
 * Identifies a product preset by its type, the service that offers it and its id.
 */
@Serializable
data class PresetIdentifier(
    val type: String,
    val service: String,
    val id: String,
)
