/*
 * Forwards an invoked no-argument callback to the listener's onCancel.
 */
package talnolor

import kotlin.Unit

class CancelLambda(private val listener: TaskListener) : () -> Unit {
    override fun invoke() {
        listener.onCancel()
    }
}
