/*
 * When called with a Velocity, reads its packed value and launches a VelocityLaunchLambda for the
 * receiver through CoroutineLauncher. It returns Unit at once without waiting for the launched
 * work.
 */
package talnolor

import androidx.compose.foundation.gestures.k
import kotlin.jvm.internal.AdaptedFunctionReference

class DragGestureReference(
    arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    TwoArgFunction<Any, Any, Any> {
    override fun invoke(velocity: Any, continuation: Any): Any {
        // If the argument is not a Velocity, this cast throws ClassCastException.
        val packedValue = (velocity as Velocity).packedValue
        val node = this.receiver as k
        CoroutineLauncher.launch(node.A.c(), null, null, VelocityLaunchLambda(node, packedValue, null), 3)
        return Unit
    }
}
