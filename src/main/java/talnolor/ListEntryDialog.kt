/*
 * Shows the value strings of the choices as a single-choice list with the given position
 * preselected. A tap dismisses the dialog and sends the checked Choice to the source as a Positive
 * result.
 */
package talnolor

import android.content.Context
import android.content.DialogInterface
import android.widget.AbsListView
import androidx.appcompat.app.AlertDialog

internal class ListEntryDialog(context: Context, title: String, listEntries: List<Choice>, checkedItemPosition: Int, callback: SubProductChoice) : BaseAlertDialog<Choice>(context, callback, title), DialogInterface.OnClickListener {
    val entries: List<Choice>

    init {
        entries = listEntries
        val strings: Array<String> = entries.map { it.value }.toTypedArray()
        // Registering this as the listener sends every item tap to onClick.
        builder.setSingleChoiceItems(strings, checkedItemPosition, this)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        this.dialog?.dismiss()
        val listView: AbsListView = (dialog as AlertDialog).listView
        // Nothing is sent when the list has no checked item.
        if (listView.checkedItemCount > 0) {
            // The position indexes entries directly, because the strings were built from entries
            // in the same order.
            val checked = listView.getCheckedItemPosition()
            (source as DialogResultReceiver).subscribe(OptionalValue2.Positive(entries[checked]))
        }
    }
}
