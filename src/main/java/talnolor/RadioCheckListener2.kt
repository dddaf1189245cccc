/*
 * Finds the position of the checked radio id in TariffSelectionDialog.RADIO_SWITCH_IDS and selects
 * that option in the dialog's tariff adapter. It selects -1 when no id matches.
 */
package talnolor

import android.widget.RadioGroup

class RadioCheckListener2(val host: TariffSelectionDialog, val selection: SelectionState) : RadioGroup.OnCheckedChangeListener {


    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        
        (TariffSelectionDialog.RADIO_SWITCH_IDS).forEachIndexed { index, value ->

            if (checkedId == (value)) {
                host.tariffAdapter.selectOption(selection,    index)
                // Returns from onCheckedChanged at the first match, so the -1 fallback is skipped.
                return
            }
        }
        // the checked id is none of the radio switches
        host.tariffAdapter.selectOption(selection, -1)
    }
}
