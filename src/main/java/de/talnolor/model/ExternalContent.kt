/*
 * Models external content decoded from JSON: a main item, alternative items, long and short text,
 * an icon name and provider details.
 */
package de.talnolor.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The opt-in covers experimental JsonNames, which lets decoding also accept the contentAlt and
 * textS keys.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ExternalContent(
    val content: ExternalContentItem? = null,
    @JsonNames("contentAlt")
    val alternativeContent: List<ExternalContentItem?> = emptyList(),
    val text: String? = null,
    @JsonNames("textS")
    val shortText: String? = null,
    val iconName: String? = null,
    val provider: String? = null,
    val providerName: String? = null
)
