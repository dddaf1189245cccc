package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * An information remark of a location: its code and its text.
 */
@Serializable
data class InfoText(
    val code: String? = null,
    val text: String? = null,
)
