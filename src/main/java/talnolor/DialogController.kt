package talnolor

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Displays dialogs one at a time; a request waits until all earlier
 * requests have finished.
 */
class DialogController {

    val showRequests = Mutex()

    val showingDialog = StateFactory2.createState<DismissibleHandle?>(null)

    /**
     * Suspends until the dialog handle of the request is returned a [DialogResult].
     * If a dismiss call happens from the outside only this specific dialog is dismissed.
     * Other dialogs currently being displayed are not affected and neither are future
     * dialogs that might be displayed.
     *
     * @return [DialogResult] either whether the dialog has been dismissed or the action was
     * performed.
     */
    suspend fun showAndAwait(
        message: String,
        title: String? = null,
        cancelable: Boolean = false,
        duration: DialogDuration = if (title == null) DialogDuration.Short else DialogDuration.Indefinite
    ): DialogResult = showAndAwait(DialogRequest(message, title, cancelable, duration))

    /**
     * Shows [request] once all earlier requests are finished and suspends until it is
     * dismissed or its action is performed.
     */
    suspend fun showAndAwait(request: DialogRequest): DialogResult {
        // The mutex serializes requests, so a later call waits until the earlier dialog finishes
        // and clears the state.
        showRequests.withLock {
            try {
                // Suspends until the handle resumes the continuation; cancelling the caller also
                // ends the wait.
                return suspendCancellableCoroutine { cont ->
                    showingDialog.value = DismissibleHandle(request, cont)
                }
            } finally {
                // Runs on result, cancellation or failure alike, so the shown dialog is always
                // cleared before the lock is released.
                showingDialog.value = null
            }
        }
    }

    /**
     * Equality compares all four fields, so two requests with the same content are equal.
     */
    class DialogRequest(
        override val message: String,
        override val title: String?,
        override val cancelable: Boolean,
        override val duration: DialogDuration
    ) : DialogContent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as DialogRequest
            if (message != other.message) return false
            if (title != other.title) return false
            if (cancelable != other.cancelable) return false
            return duration == other.duration
        }

        override fun hashCode(): Int {
            var result = message.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + cancelable.hashCode()
            result = 31 * result + duration.hashCode()
            return result
        }
    }

    class DismissibleHandle(
        override val request: DialogContent,
        val continuation: CancellableContinuation<DialogResult>
    ) : DialogHandle {
        /**
         * Checking isActive avoids resuming twice when both dismiss and the action fire, or after
         * cancellation.
         */
        override fun dismiss() {
            if (continuation.isActive) {
                continuation.resume(DialogResult.Dismissed)
            }
        }

        override fun onActionPerformed() {
            if (continuation.isActive) {
                continuation.resume(DialogResult.ActionPerformed)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as DismissibleHandle
            if (request != other.request) return false
            // Equality includes the continuation, so handles for separate requests with identical
            // content stay distinct.
            if (continuation != other.continuation) return false
            return true
        }

        override fun hashCode(): Int {
            var result = request.hashCode()
            result = 31 * result + continuation.hashCode()
            return result
        }
    }
}
