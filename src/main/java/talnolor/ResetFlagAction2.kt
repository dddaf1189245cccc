/*
 * Callback that, when invoked, marks stateHolder as no longer running.
 */
package talnolor

import kotlin.Unit

public class ResetFlagAction2(public val stateHolder: AnimationState3<*, *>) : Function0<Unit> {
    override fun invoke() {
        stateHolder.isRunning = false
        return
    }
}
