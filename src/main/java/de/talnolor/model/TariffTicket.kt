/*
 * Describes a serializable tariff ticket in which every field has a default, so JSON with any
 * subset of keys decodes; externalContent also accepts the alternative key externalContentObject,
 * and an absent filterProperties becomes an empty map.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class TariffTicket(
    val shopContext: String? = null,
    val name: String? = null,
    val description: String? = null,
    val price: TariffPrice? = null,
    @JsonNames("externalContentObject")
    val externalContent: ExternalContent? = null,
    val details: String? = null,
    val buttonText: String? = null,
    val showInOverview: Boolean = false,
    val filterProperties: Map<String, List<String>> = emptyMap()
)
