/*
 * Adds a key-to-int pair to the filter view model's option chips and writes the resulting map back
 * to that state.
 */
package talnolor

import kotlin.Unit

class SetValueCallback(val owner: ConnectionFilterFragment) : (String, Int) -> Unit {

    override fun invoke(key: String, value: Int) {

        val filterViewModel = owner.filterViewModel
        filterViewModel.optionChips.value =
            MapUtils.plus(filterViewModel.optionChips.value, Pair(key, value))
    }
}
