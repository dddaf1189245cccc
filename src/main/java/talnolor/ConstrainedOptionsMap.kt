package talnolor

import kotlinx.serialization.Serializable

@Serializable(with = MapKeyTransformer::class)
class ConstrainedOptionsMap(
    private val delegate: LinkedHashMap<String, OptionItem2> = LinkedHashMap()
) : MutableMap<String, OptionItem2> by delegate {

    /**
     * Computed on first access only, so later puts or pruning do not refresh the set of keys that
     * carry a constraint.
     */
    private val constrainedOptions by lazy { collectOptions(this) }

    fun getOption(key: String) = delegate[key]

    fun keys() = delegate.keys

    /**
     * Removes unavailable options first, so the constraint check below sees only the surviving
     * keys.
     */
    fun pruneUnavailable() {
        delegate.entries.removeIf { !it.value.isAvailable }
        delegate.values.forEach {
            it.constraint?.let { condition ->
                if (condition.requiredValue == null || condition.optionKey !in this@ConstrainedOptionsMap) {
                    it.clearConstraint()
                }
            }
        }
    }

    companion object ConstrainedOptionsCompanion {
        private fun collectOptions(options: ConstrainedOptionsMap) = options.delegate.values
            .filter { it.constraint != null }
            .map { it.key }
            .toSet()
    } // ConstrainedOptionsCompanion
}
