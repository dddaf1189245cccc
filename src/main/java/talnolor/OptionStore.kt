/*
 * Holds the chosen values for a set of options where an option counts only while the option it
 * depends on has a required value. Values are stored sparsely: setting null or the default removes
 * the key, and reads fall back to the option's default. Visibility checks and lookups recurse up
 * constraint chains, and setValue can cascade into other options through triggers.
 */
package talnolor

class OptionStore(val options: ConstrainedOptionsMap, mapItem: MapItem?) {
    private var values: Map<String, Any?> = emptyMap()

    init {
        if (mapItem != null) {
            setValues(mapItem.extras)
        }
    }

    val visibleValues: Map<String, Any?>
        get() = values.filter { isVisible(it.key) }

    fun get(key: String): Any? {
        return getValue(key, true)
    }

    /**
     * A hidden option yields null even if a value is stored: if B requires A == "x" and A is "y",
     * getValue("B", true) returns null, not B's default.
     */
    fun getValue(key: String, withDefault: Boolean): Any? {
        val option = options.getOption(key) ?: return null

        val constraint = option.constraint
        if (constraint == null || getValue(constraint.option, true).let { it != null && it == constraint.value }) {
            val value = values[key]
            if (value == null && withDefault) {
                return option.defaultValue
            }
            return value
        }
        return null
    }

    /**
     * The values of the visible options, in their order, for the request's extras; a hidden
     * option's stored value is left out.
     */
    fun snapshot(): LinkedHashMap<String, Any> {
        val result = LinkedHashMap<String, Any>()
        for ((key, value) in visibleValues) {
            if (value != null) {
                result[key] = value
            }
        }
        return result
    }

    /**
     * Same constraint test as getValue, without reading the key's own value; unknown keys count as
     * hidden.
     */
    fun isVisible(key: String): Boolean {
        val option = options.getOption(key) ?: return false
        val constraint = option.constraint
        return if (constraint == null || getValue(constraint.option, true).let { it != null && it == constraint.value }) {
            true
        } else {
            false
        }
    }

    /**
     * Keys not known to options are dropped, and the whole map is replaced, not merged.
     */
    fun setValues(value: Map<String, Any?>) {
        val newValues = LinkedHashMap<String, Any?>()
        for (key in value.keys) {
            if (options.containsKey(key)) {
                newValues[key] = value[key]
            }
        }
        this.values = newValues.toMutableMap()
    }

    fun setValue(withDependents: Boolean, key: String, value: Any?) {
        val option = options.getOption(key)
        // Unknown keys and invalid non-null values are ignored without notice; null always passes
        // and clears the key.
        if (option == null || value != null && !option.isValidValue(value)) {
            return
        }

        // Storing a value equal to the default removes the key, so get shows the default through
        // the fallback.
        if (value == null || option.defaultValue == value) {
            values = values - key
        } else {
            values = values + (key to value)
        }

        // Triggers run only for a visible option, compared against its effective value, so a
        // default can match.
        if (withDependents && isVisible(key)) {
            val opt = options.getOption(key)
            val currentValue = getValue(key, true)
            if (opt != null) {
                // Only the first matching trigger is applied
                for (trigger in opt.trigger) {
                    val triggeredOption = trigger.option
                    val newValue = trigger.value
                    // A trigger counts only when its target is visible and would actually change,
                    // so an already-matching target lets the loop try the next one.
                    if (trigger.triggerValue == currentValue && isVisible(triggeredOption) && newValue != getValue(triggeredOption, true)) {
                        setValue(true, triggeredOption, newValue)
                        return
                    }
                }
            }
        }
    }
}
