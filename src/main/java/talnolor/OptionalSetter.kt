/*
 * Stateless singleton that resets a RotateListener to the value AngleValues.defaultValue holds
 * when it is invoked.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object OptionalSetter : Lambda<Unit>(1), Function1<MapLayerController2.RotateListener, Unit> {
    override fun invoke(listener: MapLayerController2.RotateListener) {
        listener.onAngleChanged(AngleValues.defaultValue.value as AngleValue)
    }
}
