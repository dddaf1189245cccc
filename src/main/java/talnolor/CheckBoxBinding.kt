/*
 * Keeps a check box in step with a map option: each change refreshes the view state, updates the
 * enabled flag when needed, then reloads the checked state from the option store.
 */
package talnolor

import android.view.View
import android.widget.CheckBox

class CheckBoxBinding(
    val owner: OptionsUiBuilder,
    val view: View,
    val state: MapRegion,
    val checkBox: CheckBox
) : ValueObserver<MapItem> {

    override fun onChanged(value: MapItem) {
        owner.updateViewState(view, state)

        if (checkBox !== view && state.constraintDisablesOption) {
            checkBox.isEnabled = state.isEnabled(owner.optionStore)
        }

        val key = state.optionKey
        // A missing or null stored value leaves the box unchecked.
        checkBox.isChecked = owner.optionStore.get(key) as Boolean? ?: false
    }
}
