package talnolor

import kotlinx.coroutines.CoroutineScope

/**
 * Animates the given state of the connection overview back to zero.
 */
class ConnectionOverviewLaunchLambda(val screenModel: AnimatedFloatState) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        // Animating by the negated current offset lands exactly on zero, e.g. offset 120 animates
        // by -120.
        AnimationHelper.animateBy(this.screenModel,
                                  0 - this.screenModel.offsetState.getValue(),
                                  ScrollAnimationSpec())
    }
}
