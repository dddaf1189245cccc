package talnolor

import android.content.DialogInterface

/** The duration picker's reset button: the option goes back to its default. */
class ResetClickListener(private val state: PickerState) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val callback = state.listener ?: return
        callback.builder.setOptionValue(state.defaultValue, callback.option.key)
    }
}
