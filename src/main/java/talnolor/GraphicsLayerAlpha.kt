/*
 * Passes the alpha state's current animated value, as a Float, to k.
 */
package talnolor

class GraphicsLayerAlpha(@JvmField val alphaState: LayerAnimation.State) : Function1<cc6, Unit> {
    override fun invoke(it: cc6) {
        it.k((alphaState.animatedValue.value as Number).toFloat())
    }
}
