/*
 * Side effect that paints the activity's status bar with Color3.defaultColor and sets the status
 * bar icon appearance through an insets controller picked by API level.
 */
package talnolor

import kotlin.Unit
import android.app.Activity
import android.os.Build
import android.view.View

internal class StatusBarColorSetter(
    private val view: View,
    private val lightStatusBar: Boolean
) : () -> Unit {

    override fun invoke() {
        // The view's context must be an Activity, or this cast throws.
        val window = (view.context as Activity).window
        window.statusBarColor = ColorConversions.toArgb(Color3.defaultColor)
        val insetsHandle = InsetsViewHandle(view)
        val sdk = Build.VERSION.SDK_INT
        // API 35 and up, API 30 and up, and older levels each get their own controller.
        val insetsController = if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            InsetsControllers.Api35(window, insetsHandle)
        } else if (sdk >= Build.VERSION_CODES.R) {
            InsetsControllers.Api30(window, insetsHandle)
        } else {
            InsetsControllers.Legacy(window, insetsHandle)
        }
        // The flag is inverted: light status bars are requested when lightStatusBar is false.
        insetsController.setLightStatusBars(!lightStatusBar)
    }

}
