package de.talnolor.model

import kotlinx.serialization.Serializable
import talnolor.ExternalContentType

/**
 * One item of an external content: its kind and its encoded payload (an address, tariff data or
 * the like, see createContent).
 */
@Serializable
data class ExternalContentItem(
    val type: ExternalContentType,
    val data: String? = null,
)
