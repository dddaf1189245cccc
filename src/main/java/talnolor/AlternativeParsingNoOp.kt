/*
 * Function of one MapGestureListener argument that ignores it and returns Unit.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal object AlternativeParsingNoOp : Lambda<Unit>(1), Function1<MapLayerController.MapGestureListener, Unit> {
    override fun invoke(receiver: MapLayerController.MapGestureListener) = Unit
}
