/*
 * Runs whatever lambda the shared ref holds at run time, or does nothing if it holds null.
 */
package talnolor

import kotlin.jvm.internal.Ref

class SeekCancelRunnable(private val seekCancelLambda: Ref.ObjectRef<(() -> Unit)?>) : Runnable {
    override fun run() {
        seekCancelLambda.element?.invoke()
    }
}
