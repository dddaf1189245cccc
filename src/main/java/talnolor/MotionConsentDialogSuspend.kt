package talnolor

/**
 * Applies the choice made in the motion consent dialog, marks the dialog as completed and resumes
 * [continuation].
 */
class MotionConsentDialogSuspend(
    val accepted: Boolean,
    val task: MotionConsentDialog,
    val continuation: CancellableContinuation<Unit>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The result is discarded; only the call's effect on the motion settings matters here.
        MotionSettings.isAvailable(accepted, task.context)
        // Stored as the string "true" after the choice is applied, so the dialog counts as done
        // only once it has taken effect.
        task.consentStorage.put("KEY_MOTION_DIALOG_COMPLETED", "true")
        continuation.resumeWith(Result.success(Unit))
    }
}
