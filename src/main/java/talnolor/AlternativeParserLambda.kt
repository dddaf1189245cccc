/*
 * Sets the label of each gesture listener it is invoked with to "Z".
 */
package talnolor

internal class AlternativeParserLambda : Function1<MapLayerController2.MapGestureListener, Unit> {
    override fun invoke(listener: MapLayerController2.MapGestureListener) {
        listener.setLabel("Z")
    }
}
