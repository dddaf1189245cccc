/*
 * Sealed option type whose values are checked against its items list, so validity means list
 * membership.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
sealed class ChoiceList : OptionItem2() {
    abstract val items: List<*>

    final override val hasItems: Boolean
        get() = items.isNotEmpty()

    /**
     * An empty list places no limit, so any value, even null, counts as contained.
     */
    override fun contains(element: Any?): Boolean {
        return if (hasItems) {
            items.any { it == element }
        } else true
    }

    override fun isValidValue(value: Any?): Boolean = contains(value)

    fun indexOf2(element: Any?): Int {
        return if (hasItems && element != null) {
            items.indexOf(element)
        } else -1
    }
}
