/*
 * Both input paths apply the same filter, so the launched request and the synchronous check see
 * the same list. Parsing goes straight to the delegate, so the result map is built from the
 * returned intent alone.
 */
package talnolor

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.activity.result.contract.ActivityResultContracts
import de.talnolor.utils.PermissionUtils

/**
 * This is just [ActivityResultContracts.RequestMultiplePermissions] but with further filtering of `input` before invoking
 * [ActivityResultContracts.RequestMultiplePermissions.createIntent] or
 * [ActivityResultContracts.RequestMultiplePermissions.getSynchronousResult].
 */
class PermissionsRequestContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    /**
     * The stock contract instance that all three overrides delegate to.
     */
    val delegate = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Array<String>): Intent {
        // Filtering keeps input order, e.g. ["A","B"] where only B still needs a grant becomes
        // ["B"].
        val ss = input.filter { PermissionUtils.requiresPermission(context, it) }.toTypedArray()

        return delegate.createIntent(context, ss)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // If nothing remains, the delegate receives an empty array, for which
        // RequestMultiplePermissions returns an immediate empty result without launching anything.
        val ss = input.filter { PermissionUtils.requiresPermission(context, it) }.toTypedArray()

        return delegate.getSynchronousResult(context, ss)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        return delegate.parseResult(resultCode, intent)
    }
}
