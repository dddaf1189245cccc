/*
 * Runnable that, when run, passes both operations' fragments to prepareSharedElements, together
 * with the transition effect's pop flag and its last-in views.
 */
package talnolor

import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController

/**
 * Here we prepare the shared elements for transition.
 */
class FragmentTransitionRunnable(
    val operation: SpecialEffectsController.Operation,
    val otherOperation: SpecialEffectsController.Operation,
    val effect: DefaultSpecialEffectsController.TransitionEffect,
) : Runnable {
    override fun run() {
        prepareSharedElements(operation.fragment, otherOperation.fragment, effect.isPop, effect.lastInViews)
    }
}
