/*
 * Serializable image reference holding an optional resource name and URL, both defaulting to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Graphic")
public data class Graphic(
    public val resName: String? = null,
    public val url: String? = null,
)
