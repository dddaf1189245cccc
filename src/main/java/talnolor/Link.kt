/*
 * Serializable link record under a fixed serial name, where only link and type lack null defaults.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Link")
data class Link(
    val title: String? = null,
    val link: String,
    val type: LinkType,
    val headers: List<LinkHeader>? = null,
    val status: Status? = null,
    val icon: Graphic? = null
)
