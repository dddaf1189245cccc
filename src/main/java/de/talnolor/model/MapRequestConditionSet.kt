package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
sealed class MapRequestConditionSet {
    abstract fun matches(filterTree: RequestFilter, optionIndices: Map<String, Int>): Boolean

    abstract fun describe(): String

    /**
     * Set of conditions that applies if one or more option of each child set matches.
     */
    @Serializable
    data class And(val children: List<MapRequestConditionSet>) : MapRequestConditionSet() {
        override fun matches(filterTree: RequestFilter, optionIndices: Map<String, Int>): Boolean =
            children.all { it.matches(filterTree, optionIndices) }

        override fun describe(): String = children.joinToString(separator = " AND ", prefix = "(", postfix = ")") {
            it.describe()
        }
    }

    /**
     * One or more of the next children set can match.
     */
    @Serializable
    data class Or(val children: List<MapRequestConditionSet>) : MapRequestConditionSet() {
        /**
         * An empty Or matches every tree, as an empty And also does, so an empty child list never
         * filters anything out.
         */
        override fun matches(filterTree: RequestFilter, optionIndices: Map<String, Int>): Boolean =
            children.isEmpty() || children.any { it.matches(filterTree, optionIndices) }

        override fun describe(): String = children.joinToString(separator = " OR ", prefix = "(", postfix = ")") {
            it.describe()
        }
    }

    /**
     * Set of conditions that applies if a filter (somewhere within the filter tree) applies.
     * Optionally, a selection option can be defined. If not set, all option indices match.
     */
    @Serializable
    data class Is(
        private val filter: RequestFilter,
        private val optionIndex: Int?,
        private val isSet: Boolean?
    ) : MapRequestConditionSet() {
        override fun describe(): String =
            if (optionIndex == null || isSet == null)
                "${filter.id} exists"
            else "${filter.id}.${optionIndex} is ${if (isSet) "set" else "not set"}"

        /**
         * The filter must be present somewhere in the tree, and the option check runs only when
         * both optionIndex and isSet are given.
         */
        override fun matches(filterTree: RequestFilter, optionIndices: Map<String, Int>): Boolean {
            if (!matchesAnywhere(filterTree))
                return false
            if (optionIndex != null && isSet != null) {
                val selectedIndex = filter.resolveSelectedIndex(optionIndices[filter.id])
                // With isSet false this passes when another index is selected, e.g. optionIndex 2
                // with 0 selected.
                if (isSet != (selectedIndex == optionIndex))
                    return false
            }
            return true
        }

        /**
         * Depth-first search by name only, which stops at the first node whose name matches.
         */
        fun matchesAnywhere(m: RequestFilter): Boolean {
            if (m.id == filter.id)
                return true
            val l = m.flattenOptions()
            if (l.isNotEmpty())
                return l.any { matchesAnywhere(it) }
            return false
        }
    }
}
