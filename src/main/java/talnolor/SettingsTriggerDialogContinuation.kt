/*
 * Applies a settings dialog answer. For ToggleCallbacks it stores the choice as tracking consent
 * and turns tracking on or off. For Motion it hands the choice to MotionSettings.
 */
package talnolor

import de.talnolor.tracking.Webbug

internal object SettingsTriggerDialogContinuation {
    suspend fun settingsTriggerDialogContinuation(
        viewModel: SettingsFragment,
        settings: Settings,
        dialogResponse: Setting.Value
    ) {
        val contextRef = viewModel.deferredFactory.value
        when (settings.isoParser) {
            Setting.ToggleCallbacks -> {
                // Every answer other than ON counts as disabled.
                val isEnabled = dialogResponse == Setting.Value.ON
                ThemeState.getInstance().trackingConsent.set(isEnabled)
                if (isEnabled) {
                    val context = contextRef.activity.applicationContext
                    Webbug.tryEnableTracking(context)
                } else {
                    Webbug.disableTracking()
                }
            }
            Setting.Motion -> {
                MotionSettings.instance.setEnabled(dialogResponse == Setting.Value.ON, contextRef.activity)
            }
        }
    }
}
