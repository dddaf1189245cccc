/*
 * Picks the animation spec for a focus transition segment. Focused to UnfocusedEmpty gets
 * tween(67). UnfocusedEmpty to Focused, or UnfocusedNotEmpty to UnfocusedEmpty, gets
 * DelayedTween(83, 67). Any other pair gets a spring.
 */
package talnolor

import kotlin.jvm.internal.Lambda

public object FocusAnimationSpecLambda :
    Lambda<Any>(3), TriFunction<AnimatedTransition.Segment, Composer, Int, Any> {
    override fun invoke(b1: AnimatedTransition.Segment, uy: Composer, o2: Int): Any {
        uy.startReplaceGroup(-1154662212)
        val it = if (b1.isTransition(InputPhase.Focused, InputPhase.UnfocusedEmpty)) {
            AnimationSpecs.tween(67, 0, Easings.standard, 2)
        } else if (b1.isTransition(InputPhase.UnfocusedEmpty, InputPhase.Focused) || b1.isTransition(
                InputPhase.UnfocusedNotEmpty,
                InputPhase.UnfocusedEmpty
            )
        ) {
            DelayedTween(83, 67, Easings.standard)
        } else {
            AnimationSpecs.spring(0.0f, null, 7)
        }
        // Every branch falls through to this call, which closes the group opened before the
        // branch.
        uy.endReplaceGroup()
        return it
    }
}
