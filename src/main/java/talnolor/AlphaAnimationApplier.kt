/*
 * On each invocation, sets the layer's X and Y scale, alpha and transform origin, reading the
 * supplied state holders afresh every time.
 */
package talnolor

class AlphaAnimationApplier(
    val animate: Boolean,
    val stateFlow: MutableStateHolder<Boolean>,
    val valueSource: MutableState<Offset>,
    val scaleAnimation: SubscriptionSource.AnimationState,
    val alphaAnimation: SubscriptionSource.AnimationState
) : UnaryFunction<LayerProperties, Unit> {

    override fun invoke(layer: LayerProperties) {
        val scale = scaleAnimation
        val visibleState = stateFlow.initialState
        // With animate false, scale follows the animation state's current value; with animate true
        // it is 1 while visible and 0.8 otherwise, and alpha likewise 1 or 0.
        layer.setScaleX(
            if (!animate) (scale.valueState.getValue() as Number).toFloat() else if (visibleState.getValue()) 1.0f else 0.8f
        )
        layer.setScaleY(
            if (!animate) (scale.valueState.getValue() as Number).toFloat() else if (visibleState.getValue()) 1.0f else 0.8f
        )
        layer.setAlpha(
            if (!animate) (alphaAnimation.valueState.getValue() as Number).toFloat() else if (visibleState.getValue()) 1.0f else 0.0f
        )
        // The origin is re-read per call, so valueSource changes apply on the next invocation.
        layer.setTransformOrigin(valueSource.getValue().packedValue)
    }
}
