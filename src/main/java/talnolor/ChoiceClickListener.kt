/*
 * Dialog click listener that passes the value at the clicked position of the item's values to
 * onValueSelected.
 */
package talnolor

import android.content.DialogInterface

class ChoiceClickListener(val data: ValueSelection.Item) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (data as ValueSelectionItem).apply {
            onValueSelected(items.values.elementAt(which))
        }
    }
}
