package talnolor

import android.view.View
import android.widget.CheckBox

class CheckBoxBinding(
    val owner: OptionsUiBuilder,
    val view: View,
    val state: MapRegion,
    val checkBox: CheckBox
) : ValueObserver<OptionsChange> {

    override fun onChanged(value: OptionsChange) {
        owner.updateViewState(view, state)

        // Enablement is set here only for a check box distinct from the view that has an enable
        // condition.
        if (checkBox !== view && state.hasEnableCondition()) {
            checkBox.isEnabled = state.isEnabledIn(owner.optionStore)
        }

        val key = state.getOptionKey()
        // An unset option shows unchecked.
        checkBox.isChecked = owner.optionStore.get(key) as Boolean? ?: false
    }
}
