/*
 * Shows the booking's HTML message in an alert whose buttons appear only for the actions the
 * booking lists, and opens the app's system permission settings when the settings button is
 * picked. The call suspends until the alert returns its result.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.utils.AppUtils
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.DialogResult
import de.talnolor.utils.concurrency.alert

class BookingPermissionDialog(private val fragment: BookingDetailsScreen, private val booking: BookingDetails?) {
    suspend fun show() {
        val context = fragment.requireContext()
        val message = Text.FromString(TalnolorTextUtils.fromHtmlNotNull(booking?.message))
        val actions = booking?.actions

        // With a null booking or no actions, all three buttons are null and the alert gets none of
        // them.
        val okButton = Text.FromResource(R.string.haf_ok).takeIf { actions?.contains(BookingDetails.Action.OK) == true }
        val settingsButton = Text.FromResource(R.string.haf_settings).takeIf { actions?.contains(BookingDetails.Action.SETTINGS) == true }
        val cancelButton = Text.FromResource(R.string.haf_cancel).takeIf { actions?.contains(BookingDetails.Action.CANCEL) == true }

        // Settings is passed as the positive button, so POSITIVE is the only result that leads to
        // the settings screen; OK and Cancel only close the alert.
        val result = alert(context, message = message, positiveButton = settingsButton, negativeButton = okButton, neutralButton = cancelButton)

        if (result == DialogResult.POSITIVE) {
            AppUtils.openSystemPermissionSettingsForApp(fragment.requireContext())
        }
    }
}
