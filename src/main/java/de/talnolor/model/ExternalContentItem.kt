package de.talnolor.model

import kotlinx.serialization.Serializable
import talnolor.ContentType2

/**
 * One item of an external content: its kind and its encoded payload (an address, tariff data or
 * the like, see createContent).
 */
@Serializable
data class ExternalContentItem(
    val type: ContentType2,
    val data: String? = null,
)
