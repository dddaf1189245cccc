package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The visibility condition of a form field ("visibleif" of its content): the kind of condition
 * ([type], e.g. "always" or "never"), and for a condition on another field that field's name and
 * the pattern its value must match. Omitted entries decode as null.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.core.model.VisibleIfDto")
data class VisibleIfDto(
    val type: String? = null,
    val field: String? = null,
    val pattern: String? = null,
)
