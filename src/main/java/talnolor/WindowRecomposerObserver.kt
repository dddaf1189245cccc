/*
 * Drives a recomposer from lifecycle events. On create it launches the recomposer run in the given
 * scope, on start it notifies the optional clock and resumes frames, on stop it pauses frames, and
 * on destroy it cancels the recomposer. Unregistering is left to the launched effect's cleanup.
 */
package talnolor

import android.view.View
import kotlin.jvm.internal.Ref

class WindowRecomposerObserver(
    val scope: CoroutineScopeWrapper,
    val recomposerHolder: PausableClock?,
    val recomposer: CoroutineHolder,
    val recomposerRef: Ref.ObjectRef<ScaleContextElement?>,
    val view: View
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleProvider, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Runs the recomposer until it ends, then stops observing the lifecycle.
                CoroutineHelper.createDeferredDefault(
                    scope,
                    start = StartMode.UNDISPATCHED
                ) {
                    // Passes itself so that the effect can remove this observer once its recompose
                    // call returns or throws.
                    RecomposerLaunchEffect(
                        recomposerRef,
                        recomposer,
                        source,
                        this@WindowRecomposerObserver,
                        view
                    )(this)
                }
            }

            Lifecycle.Event.ON_START -> {
                // The clock is skipped when no holder was given.
                recomposerHolder?.clockNotified()
                recomposer.resumeCompositionFrameSending()
            }

            Lifecycle.Event.ON_STOP -> {
                recomposer.pauseCompositionFrameSending()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Cancellation only; removing the observer happens in the effect's finally block.
                recomposer.cancel()
            }

            else -> {
                // nop
            }
        }
    }
}
