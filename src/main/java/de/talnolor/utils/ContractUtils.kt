package de.talnolor.utils

import talnolor.ActivityResultContract
import talnolor.ActivityResultLauncher
import talnolor.BooleanCallback
import talnolor.PermissionLauncherCallback
import talnolor.l6
import talnolor.v6

/**
 * Registers [contractA] and a second launcher for the camera permission that wraps it;
 * the second launcher is returned.
 */
fun <A> wrapInCameraPermission(
    activity : l6,
    contractA : ActivityResultContract<*, A>,
    callback : (A?, Boolean) -> Unit
): ActivityResultLauncher<Array<String>> {
    val launcherA = activity.registerForActivityResult(contractA, BooleanCallback(callback))

    // This launcher is given launcherA and the same callback. The caller launches this one, not
    // launcherA.
    val launcherB = activity.registerForActivityResult(
        v6(),
        PermissionLauncherCallback(launcherA, callback)
    )
    return launcherB
}
