/*
 * Serializable credit record; its SerialName keeps the serialized type name independent of this
 * Kotlin package.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.sync.dto.CreditDto")
data class CreditDto(
    val identifier: CreditIdentifierDto,
    val name: String,
    val description: String,
    val credit: String,
)
