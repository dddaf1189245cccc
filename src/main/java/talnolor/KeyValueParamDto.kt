/*
 * Serializable string key and value pair, written under the given serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.core.model.KeyValueParamDto")
data class KeyValueParamDto(
    val key: String,
    val value: String
)
