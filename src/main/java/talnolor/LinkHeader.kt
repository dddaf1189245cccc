/*
 * Serializable name and value pair with a fixed serial name; value defaults to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.LinkHeader")
data class LinkHeader(
    val name: String,
    val value: String? = null
)
