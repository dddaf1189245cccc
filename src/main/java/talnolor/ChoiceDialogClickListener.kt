/*
 * On click, shows a tooltip for the region, then opens a single-choice dialog over the given
 * labels with the stored option pre-checked; ChoiceSelectionListener, built with the same list and
 * presenter, handles a pick.
 */
package talnolor

import android.view.View
import androidx.appcompat.app.AlertDialog

class ChoiceDialogClickListener(
    private val presenter: OptionsUiBuilder,
    private val item: MapRegion,
    private val settings: ChoiceList,
    private val title: String,
    private val items: Array<String?>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        presenter.showTooltip(item)

        val builder: AlertDialog.Builder = AlertDialog.Builder(presenter.context)
        val currentSettings: ChoiceList = settings
        // Pre-checks the stored value for this key; indexOf2 gives -1 when it is absent, which
        // checks no item.
        val checkedIndex: Int = currentSettings.indexOf2(presenter.optionStore.get(currentSettings.key))
        builder.setTitle(title)
        // items must line up with the list's own order, because checkedIndex comes from the list
        // but is applied to items.
        builder.setSingleChoiceItems(items, checkedIndex, ChoiceSelectionListener(currentSettings, presenter))
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }
}
