package talnolor

import android.content.DialogInterface

/** A choice in an enum option's dialog: the chosen item becomes the option's value, and the dialog closes. */
class ChoiceSelectionListener(
    private val option: ChoiceList,
    private val presenter: OptionsUiBuilder,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val value = option.items.getOrNull(which)
        if (value != null) {
            presenter.setOptionValue(value, option.key)
        }
        dialog.dismiss()
    }
}
