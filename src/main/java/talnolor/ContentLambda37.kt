/*
 * Holds the arguments of one Content call so that Compose can run the same call again when it
 * restarts that scope.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restarts [Content] with the captured arguments.
 */
class ContentLambda37(
    private val scope: androidx.compose.ui.d.a,
    private val isVisible: MutableStateHolder<Boolean>,
    private val messageState: MutableState<Offset>,
    private val actionState: AnimatedFloatState,
    private val duration: MeasurePolicyFactory,
    private val animateFloatAsState: Long,
    private val animateFloatAsState2: Float,
    private val actionLabel: Float,
    private val actionCallback: ComposableLambda2,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Each restart passes the captured values unchanged; only the composer comes from the
        // caller, and the changed flags are a fixed value run through updateChangedFlags.
        Content(scope, isVisible, messageState, actionState,
            duration, animateFloatAsState, animateFloatAsState2, actionLabel, actionCallback,
            composer, updateChangedFlags(385),
        )
    }
}
