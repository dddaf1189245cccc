package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The condition under which a form field may be changed ("changeableif" of its content): the kind
 * of condition ([type]), and for a condition on another field that field's name and the value it
 * must have. Omitted entries decode as null.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.core.model.ChangeableIfDto")
data class ChangeableIfDto(
    val type: String? = null,
    val field: String? = null,
    val value: String? = null,
)
