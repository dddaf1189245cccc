/*
 * Waits out a snackbar's display time, then dismisses it; a null snackbar does nothing.
 */
package talnolor

import kotlinx.coroutines.delay

class SnackbarDismissCoroutine(
    private val snackbar: DismissableDialog?,
    private val timeAdjuster: TimeAdjuster?
) {
    suspend operator fun invoke() {
        if (snackbar != null) {
            val visibility = snackbar.config.visibility
            val durationInterval = snackbar.config.action
            val baseDuration = when (visibility) {
                RequestConfig.Visibility.SHORT -> 4_000L
                RequestConfig.Visibility.LONG -> 10_000L
                RequestConfig.Visibility.INFINITE -> Long.MAX_VALUE
            }
            // The adjuster may change the base time and is told whether an action is set; without
            // an adjuster, SHORT waits 4000 ms.
            val duration = timeAdjuster?.adjust(baseDuration, durationInterval != null) ?: baseDuration
            delay(duration)
            snackbar.dismiss()
        }
    }
}
