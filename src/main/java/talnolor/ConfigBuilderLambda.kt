/*
 * Runs a rotate listener through a whole gesture: rotate start, then rotate end.
 */
package talnolor

object ConfigBuilderLambda : (MapLayerController2.RotateListener) -> Unit {
    override fun invoke(listener: MapLayerController2.RotateListener) {
        listener.onRotateStart()
        listener.onRotateEnd()
    }
}
