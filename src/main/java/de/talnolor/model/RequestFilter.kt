/*
 * Models a tree of request filters in which each option can carry child filters. A map from filter
 * id to chosen option index drives every walk. resolveSelectedIndex turns a raw or missing index
 * into a valid one, and collectSelections and isComplete recurse only into the children that
 * getActiveSubFilters picks.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
public data class RequestFilter(
    public val id: String,
    public val ui: RequestFilterUi? = null,
    public val options: List<RequestFilterOption>,
) {
    /**
     * Walks the active tree depth-first, adding this filter's value before its children's; a later
     * filter with the same id overwrites the value but keeps the earlier key position.
     */
    public fun collectSelections(selectedOptions: Map<String, Int>): LinkedHashMap<String, String> {
        val selections = LinkedHashMap<String, String>()

        getOptionAt(selectedOptions[id])?.let { option ->
            option.value?.let { value ->
                // store selection
                selections[id] = value
            }
        }

        getActiveSubFilters(selectedOptions).forEach { filter ->
            // forward filter processing to active sub filters
            selections += filter.collectSelections(selectedOptions)
        }

        return selections
    }

    public fun flattenOptions(): ArrayList<RequestFilter> {
        val filters = ArrayList<RequestFilter>()
        options.forEach { option ->
            filters.addAll(option.children)
        }
        return filters
    }

    /**
     * Options without a value count as active whatever is selected; e.g. with options [a,
     * no-value, b] and index 2 chosen, the children of the second and third options are returned.
     */
    public fun getActiveSubFilters(selectedOptions: Map<String, Int>): ArrayList<RequestFilter> {
        val selectedOptionIndex = resolveSelectedIndex(selectedOptions[id])
        val activeOptions = options.filterIndexed { index, option ->
            // the selected option and options without a value contribute to result
            index == selectedOptionIndex || option.value == null
        }
        val activeFilters = ArrayList<RequestFilter>()
        activeOptions.forEach { option ->
            activeFilters.addAll(option.children)
        }
        return activeFilters
    }

    public fun getOptionAt(selectedOptionIndex: Int?): RequestFilterOption? =
        resolveSelectedIndex(selectedOptionIndex)?.let { options[it] }

    public fun isSelectedOption(selectedOptionIndex: Int?): Boolean =
        resolveSelectedIndex(selectedOptionIndex) == 1

    /**
     * With no valid selection and no default option, completeness rests entirely on the active sub
     * filters, and with no children it is false.
     */
    public fun isComplete(selectedOptions: Map<String, Int>): Boolean {
        val selectedOptionIndex = selectedOptions[id]
        val selectedOption = getOptionAt(selectedOptionIndex)
        // complete if a non-default option is selected
        if (selectedOption == null || selectedOption.isDefault) {
            return getActiveSubFilters(selectedOptions).any { filter ->
                // forward completeness test to active sub filters
                filter.isComplete(selectedOptions)
            }
        }
        return true
    }

    /**
     * An out-of-range or missing index falls back to the first default option; e.g. index 5 with
     * three options and a default at 1 returns 1.
     */
    public fun resolveSelectedIndex(selectedOptionIndex: Int?): Int? {
        if (selectedOptionIndex != null && selectedOptionIndex >= 0 && selectedOptionIndex < options.size)
            return selectedOptionIndex

        // default
        val defaultIndex = options.indexOfFirst { option -> option.isDefault }
        if (defaultIndex >= 0)
            return defaultIndex

        // no valid selection
        return null
    }
}
