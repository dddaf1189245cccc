package talnolor

import androidx.compose.foundation.interaction.MutableInteractionSource

/** Creates an [InteractionEffectResult] for the captured state and interaction source. */
internal class ViewModelFactoryLambda2(
    val stateFlow: StateHolder<TrackedInteraction.Entry>,
    val scope: MutableInteractionSource
) : (EffectScope) -> Any {
    /**
     * The effect scope is unused; each call builds a new result.
     */
    override fun invoke(effectScope: EffectScope): Any {
        return InteractionEffectResult(stateFlow, scope)
    }
}
