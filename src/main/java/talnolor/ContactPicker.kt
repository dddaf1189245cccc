/*
 * Registers two activity-result launchers on the given caller. One asks for a permission and, only
 * if it is granted, starts the contact pick with pendingId as input. The other opens the system
 * contact list and hands the picked contact's URI to onContactReceived. Set pendingId before
 * launching fallbackLauncher.
 */
package talnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class ContactPicker(
    activityResultCaller: ActivityResultCaller,
    onContactReceived: (Uri?) -> kotlin.Unit,
) {

    class PickContactContract : ActivityResultContract<Int, Uri?>() {

        /**
         * The Int input is ignored: every launch opens the same picker over all contacts.
         */
        override fun createIntent(context: Context, input: Int): Intent =
            Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)

        /**
         * Cancelling or any other non-OK code yields null; otherwise the returned intent's data
         * URI, which may itself be null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            if (resultCode != Activity.RESULT_OK) {
                return null
            }

            return intent?.data
        }
    }

    /**
     * The callback reads contactLauncher only when the permission result arrives, after
     * construction, so the later declaration is already initialized. A denied permission starts
     * nothing and never calls onContactReceived.
     */
    val fallbackLauncher: ActivityResultLauncher<String> =
        activityResultCaller.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                contactLauncher.launch(pendingId.toInt())
            }
        }

    val contactLauncher: ActivityResultLauncher<Int> = activityResultCaller.registerForActivityResult(PickContactContract()) {
        onContactReceived(it)
    }

    var anchorView: View? = null
    /**
     * Defaults to 0 and is narrowed to Int when passed to contactLauncher.
     */
    var pendingId: Long = 0
}
