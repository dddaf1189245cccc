/*
 * Serializable header subtype, serialized under the name eos2.0, holding a required global
 * validity and four optional validity categories.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("eos2.0")
internal data class HeaderTwoDto(
    val global: ValidityInfo,
    val valid: ValidityInfo?,
    val warn: ValidityInfo?,
    val future: ValidityInfo?,
    val invalid: ValidityInfo?
) : HeaderBase()
