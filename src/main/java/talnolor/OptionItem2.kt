package talnolor

import kotlinx.serialization.Serializable

/**
 * A request option of the connection options file: its key, whether it is offered, its default,
 * the option value it depends on and the options it sets when it changes. The "type" of each entry
 * picks the subclass (bool, int, string).
 */
@Serializable
sealed class OptionItem2 {
    abstract val key: String
    abstract val enabled: Boolean
    abstract val defaultValue: Any?
    abstract var constraint: RequestOptionConstraint?
    abstract val trigger: List<RequestOptionTrigger>

    /** A disabled option is not offered, and is pruned from the options. */
    val isAvailable: Boolean
        get() = enabled

    /** Only an option with a list of values has items. */
    open val hasItems: Boolean
        get() = false

    /** Whether the option may take value. */
    abstract fun isValidValue(value: Any?): Boolean

    open fun contains(element: Any?): Boolean = isValidValue(element)

    /** Drops the dependency on another option, so the option is always shown. */
    abstract fun clearConstraint()
}
