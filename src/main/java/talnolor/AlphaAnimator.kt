/*
 * Sets a layer to full alpha when visible, else to the provider's current value.
 */
package talnolor

class AlphaAnimator(
    @JvmField val alphaProvider: Function0<Float>,
    @JvmField val visible: Boolean
) : Function1<LayerProperties, Unit> {
    override operator fun invoke(obj: LayerProperties) = obj.setAlpha(if (visible) 1f else alphaProvider())
}
