/*
 * Layer callback that copies the current animated value into the layer's alpha each time it is
 * applied.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class LayerAlphaUpdater(@JvmField val alphaState: TransitionHolder.FormErrorsKt) : Lambda<Unit>(1), (LayerProperties) -> Unit {
    override fun invoke(layerProperties: LayerProperties) {
        layerProperties.setAlpha((this.alphaState.animatedValue.value as Number).toFloat())
    }
}
