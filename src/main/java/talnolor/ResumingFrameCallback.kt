/*
 * Frame callback that runs onFrame with the frame time and resumes the waiting continuation with
 * its result, or with the exception if onFrame throws.
 */
package talnolor

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation

class ResumingFrameCallback<R>(
    private val cont: CancellableContinuation<R>,
    clock: ChoreographerFrameClock,
    private val onFrame: (Long) -> R,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        val result: kotlin.Result<R> = try {
            kotlin.Result.success(onFrame(frameTimeNanos))
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        cont.resumeWith(result)
    }
}
