/*
 * Dialog click listener that copies its text to the system clipboard and then closes the dialog.
 */
package talnolor

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface

class CopyToClipboardListener(
    private val owner: AppInfoFragment,
    private val text: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        val clipboard: ClipboardManager = owner.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Stores the text as a plain-text clip, which replaces the current primary clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("Motics RiskMatrix", text))
        dialog.dismiss()
    }
}
