/*
 * Shows the tutorial dialog at startup unless the stored id equals the current tutorial id,
 * suspending until the dialog is dismissed; cancellation dismisses it.
 */
package talnolor

import kotlin.Unit
import android.content.DialogInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Handles showing the tutorial dialog.
 */
class TutorialTask(activity: ComposeBaseActivity) : StartupTask(activity) {
    override suspend fun execute() {
        val tutorialPages =
            DrawableResolver.getDrawableResId(activity, "nxt_tutorial_image_page_0")

        // A zero id means no first tutorial image was found, and the task ends without a dialog.
        if (tutorialPages != 0) { // tutorial image exists
            val showTutorialFromLocalExtras = TutorialSettings.FIRSTSTART_MAP.get("tutorialShown")
            if (TutorialSettings.TUTORIAL_ID != showTutorialFromLocalExtras) {
                withContext(Dispatchers.Main) {
                    // Resumes only from the dismiss listener; the returned dialog is not used.
                    suspendCancellableCoroutine<DialogInterface> { continuation ->
                        val dialog = TutorialDialog(activity)
                        dialog.setOnDismissListener {
                            continuation.resume(it)
                        }
                        dialog.show()
                        // Cancelling the waiting task dismisses the dialog instead of leaving it
                        // open.
                        continuation.invokeOnCancellation(DismissDialogOnCancel(dialog))
                    }
                }
            }
        }
    }

    class DismissDialogOnCancel(private val dialog: TutorialDialog) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            dialog.dismiss()
        }
    }
}
