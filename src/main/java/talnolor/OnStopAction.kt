/*
 * A zero-argument callback that forwards each call to the owner's onStop.
 */
package talnolor

import kotlin.Unit
import kotlin.jvm.internal.Lambda

class OnStopAction(private val owner: TaskListener) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        owner.onStop()
    }
}
