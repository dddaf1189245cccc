/*
 * Sets layer properties from ReorderState: scale X follows the drag offset's x value, and rotation
 * X is taken from layer.toPx(8).
 */
package talnolor

class GraphicsLayerLambda(
    private val layerState: ReorderState
) : Function1<LayerProperties, Unit> {
    override fun invoke(layer: LayerProperties) {
        layer.setScaleX(layerState.dragOffset.getX())
        layer.setRotationX(layer.toPx(8))
    }
}
