/*
 * Runs the animate-to body inside coroutineScope, which returns only after the body and its
 * children finish, then signals the transition end.
 */
package talnolor

import kotlinx.coroutines.coroutineScope

class SeekableAnimateToContinuation(
  val seekableState: SeekableState<Any?>,
  val transition: TransitionController<Any?>,
  val targetValue: Any?,
) {
  suspend fun invokeSuspend() {
    coroutineScope {
      SeekableAnimateToBody(seekableState, transition, targetValue).invoke(this)
    }
    // Only reached when the animation body completed normally
    transition.onTransitionEnd()
  }
}
