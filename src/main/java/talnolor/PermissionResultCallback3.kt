/*
 * React Native callback that turns the outcome of a permission request into a permission-to-status
 * map and resolves the promise with it. args must hold the grant results array first and the
 * PermissionAwareActivity second.
 */
package talnolor

import android.content.pm.PackageManager
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.PermissionAwareActivity
import java.util.ArrayList

private class PermissionResultCallback3(
    private val permissions: ArrayList<String>,
    private val promise: Promise,
    private val result: WritableNativeMap,
) : Callback {
    override fun invoke(vararg args: Any?) {
        val grantResults = args[0] as IntArray
        val activity = args[1] as PermissionAwareActivity

        for ((i, permission) in permissions.withIndex()) {
            result.putString(
                permission,
                when {
                    // getOrNull makes a missing grant entry fall through to the rationale check
                    // rather than counting as granted.
                    grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED -> "granted"
                    // A refusal for which Android still offers a rationale is reported as
                    // "denied"; any other refusal is "blocked".
                    activity.shouldShowRequestPermissionRationale(permission) -> "denied"
                    else -> "blocked"
                },
            )
        }
				promise.resolve(result)
    }
}
