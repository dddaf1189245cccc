/*
 * Copies scale, alpha, shadow elevation, Z rotation, camera distance, transform origin, shape,
 * clip and both shadow colours from params onto the given layer properties. Translation is always
 * set to zero, and X and Y rotation, render effect and compositing strategy are reset rather than
 * taken from params.
 */
package talnolor

class LayerPropertiesApplier(
    @JvmField val params: LayerParams,
) : Function1<LayerProperties, Unit> {

    override fun invoke(p1: LayerProperties) {
        val params = this.params
        with(p1) {
            scaleX = params.scaleX
            scaleY = params.scaleY
            alpha = params.alpha
            translationX = 0f
            translationY = 0f
            shadowElevation = params.shadowElevation
            resetRotationX()
            resetRotationY()
            rotationZ = params.rotationZ
            cameraDistance = params.cameraDistance
            transformOrigin = params.transformOrigin
            shape = params.shape
            clip = params.clip
            resetRenderEffect()
            ambientShadowColor = params.ambientShadowColor
            spotShadowColor = params.spotShadowColor
            resetCompositingStrategy()
        }
    }
}
