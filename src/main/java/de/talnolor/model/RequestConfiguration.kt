/*
 * Request settings whose isAutosend flag maps to the serialized "autosend" key.
 */
package de.talnolor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestConfiguration(
    val id: String? = null,
    @SerialName("autosend") val isAutosend: Boolean = false,
)
