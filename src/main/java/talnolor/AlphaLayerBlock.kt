package talnolor

/**
 * Graphics layer block that applies the current value of [alphaAnimatable] as the layer's alpha.
 */
class AlphaLayerBlock(alphaAnimatable: Animatable<Float, AnimationVector1D>
) : (GraphicsLayerScope) -> Unit {
    private val alphaAnimatable: Animatable<Float, AnimationVector1D>

    init {
        this.alphaAnimatable = alphaAnimatable
    }

    /**
     * Reads the animatable on every invocation, so the layer alpha follows the animation as it
     * runs.
     */
    override fun invoke(layerScope: GraphicsLayerScope) {
        val f: Float = (alphaAnimatable.value as Number).toFloat()
        layerScope.alpha = f
    }
}
