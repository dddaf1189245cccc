package de.talnolor.utils

import android.Manifest
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Registers [contractA] and a second launcher for the camera permission that wraps it;
 * the second launcher is returned.
 */
fun <A> wrapInCameraPermission(
    activity : ActivityResultCaller,
    contractA : ActivityResultContract<Void?, A>,
    callback : (A?, Boolean) -> Unit
): ActivityResultLauncher<Array<String>> {
    // A result of contractA reaches the callback with the flag false (no permission was denied).
    val launcherA = activity.registerForActivityResult(contractA) { result -> callback(result, false) }

    // This launcher is given launcherA and the same callback. The caller launches this one, not
    // launcherA.
    val launcherB = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { granted ->
        // Only an explicit grant starts contractA; a denial or a cancelled request (no entry) tells
        // the callback.
        if (granted[Manifest.permission.CAMERA] == true) {
            launcherA.launch(null)
        } else {
            callback(null, true)
        }
    }
    return launcherB
}
