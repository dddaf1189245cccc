/*
 * Copies a rotate handler's rotation, anchor and velocity when the event is built, then writes
 * them into the event map after the base class's fields.
 */
package talnolor

import com.facebook.react.bridge.WritableMap

class RotateGestureEvent(handler: RotateGestureHandler) :
    BaseAdapter3<RotateGestureHandler>(handler) {
    val rotation: Double = handler.rotation
    val anchorX: Float = handler.anchorX
    val anchorY: Float = handler.anchorY
    val velocity: Double = handler.velocity

    override fun addEventData(eventData: WritableMap
    ) {
        super.addEventData(eventData)
        eventData.putDouble("rotation", rotation)
        // Anchors are converted with pxToDp before writing, while rotation and velocity are
        // written unchanged.
        eventData.putDouble("anchorX", pxToDp(anchorX).toDouble())
        eventData.putDouble("anchorY", pxToDp(anchorY).toDouble())
        eventData.putDouble("velocity", velocity)
    }
}
