/*
 * Runs the controller's feedback handler, then vibrates unless disabled, with a haptic effect on
 * Android Q and later or a 50 ms pulse otherwise.
 */
package talnolor

import android.content.Context
import android.os.Build
import android.os.Vibrator

class VibrationTrigger(private val controller: ActionController, private val context: Context?, private val vibrationDisabled: ValueState<Boolean>) : NoArgFunction {

    override fun invoke() {
        controller.feedbackHandler.handle()
        // Read on each call, and a null context skips vibration only.
        if (!vibrationDisabled.value) {
            context?.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    getSystemService(Vibrator::class.java)?.vibrate(HapticEffects.createEffect())
                } else {
                    getSystemService(Vibrator::class.java)?.vibrate(50)
                }
            }
        }
    }
}
