/*
 * Serializable pairing of required info box content with an optional external link.
 */
package de.talnolor.tariff

import talnolor.ContentModel
import kotlinx.serialization.Serializable

@Serializable
class TariffInfoBoxDefinition(
    val externalLink: ContentModel? = null,
    val tariffInfoBoxContent: TariffInfoBoxContent
)
