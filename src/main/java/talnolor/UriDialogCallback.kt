package talnolor

import de.tickeos.mobile.android.R
import java.net.URI

/**
 * Shows a dialog warning about cancelling the personal data step.
 *
 * @param fragment the Fragment showing the web-site
 */
internal class UriDialogCallback(
    private val fragment: TConnectBrowserFragment
) : UriCallback {

    /**
     * The uri is ignored; every call shows the same cancel confirmation.
     */
    override fun onUri(uri: URI) {
        val context = fragment.requireContext()
        val message = fragment.getString(R.string.eos_ms_tickeos_tconnect_personal_data_cancel)
        val dialog = Dialogs.createTextDialog(context, message)
        val goodText = fragment.getString(R.string.eos_ms_button_continue)
        // Continue has no listener, so only the cancel button acts, through CancelOnClickListener.
        dialog.setPositiveButton(goodText, null)
        dialog.setNegativeButton(
            fragment.getString(R.string.eos_ms_dialog_cancel),
            CancelOnClickListener(fragment, 1)
        )
        dialog.show()
    }
}
