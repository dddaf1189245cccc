/*
 * A Runnable that performs one of two UI actions chosen by kind. Kind 0 invalidates the menu of
 * the host's activity and does nothing if that activity is null. Any other kind shows an error
 * dialog with a title, a message and an OK button.
 */
package talnolor

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

class UiActionRunnable(
    private val kind: Int,
    private val target: Any
) : Runnable {

    override fun run() {
        // Kind 0 expects an EventHost and any other kind an Activity. A mismatched
        // target throws ClassCastException.
        when (kind) {
            0 -> (target as EventHost).activity?.invalidateMenu()
            else -> {
                val fragment = target as Activity
                with(AlertDialog.Builder(fragment)) {
                    setTitle(fragment.getString(R.string.haf_error_caption))
                    setMessage(fragment.getString(R.string.haf_universal_link_version_mismatch))
                    // With no listener, tapping OK just dismisses the dialog.
                    setPositiveButton(fragment.getString(R.string.haf_ok), null)

                    val alertDialog = create()
                    alertDialog.show()
                }
            }
        }
    }
}
