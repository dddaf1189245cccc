/*
 * A serializable string-choice request option whose choice items are its values list. It compares,
 * hashes and prints by all six properties, like a data class.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("string") class StringRequestOption(
    override val key: String, override val enabled: Boolean = true, override val defaultValue: String? = null,
    override var constraint: RequestOptionConstraint? = null,
    override val trigger: List<RequestOptionTrigger> = emptyList(),
    val values: List<String> = emptyList()) : ChoiceList() {
    override val items: List<String>
        get() = values

    /**
     * constraint is the only mutable property, so clearing it changes both equality and the hash
     * code.
     */
    override fun clearConstraint() {
        constraint = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringRequestOption) return false
        if (key != other.key) return false
        if (enabled != other.enabled) return false
        if (defaultValue != other.defaultValue) return false
        if (constraint != other.constraint) return false
        if (trigger != other.trigger) return false
        if (values != other.values) return false
        return true
    }

    /**
     * Applies the 31-multiplier scheme over the same six properties as equals, with null nullable
     * properties contributing 0.
     */
    override fun hashCode() =
        (((((key.hashCode() * 31 + enabled.hashCode()) * 31 + (defaultValue?.hashCode() ?: 0)) * 31 + (constraint?.hashCode() ?: 0)) * 31 + trigger.hashCode()) * 31) +
                values.hashCode()

    override fun toString() =
        "StringRequestOption(key=$key, enabled=$enabled, defaultValue=$defaultValue, constraint=$constraint, trigger=$trigger, values=$values)"
}
