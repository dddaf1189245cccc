/*
 * Takes a snapshot of a gesture handler's relative and absolute coordinates and its touch state
 * when it is built. It then writes the coordinates, converted to dip, into the event map. Stylus
 * data is added only when its pressure is not -1.0.
 */
package talnolor

import com.facebook.react.bridge.WritableMap

class HandlerTouchEvent(handler: ViewGestureHandler) : EventDataBuilder<ViewGestureHandler>(handler) {
    val rawX: Float = handler.relativeX
    val rawY: Float = handler.relativeY
    val absoluteX: Float = handler.getAbsoluteX()
    val absoluteY: Float = handler.getAbsoluteY()
    val stylusData = handler.touchState
    override fun addEventData(eventData: WritableMap) {
        super.addEventData(eventData)
        eventData.putDouble("x", PixelConverter.toDip(rawX))
        eventData.putDouble("y", PixelConverter.toDip(rawY))
        eventData.putDouble("absoluteX", PixelConverter.toDip(absoluteX))
        eventData.putDouble("absoluteY", PixelConverter.toDip(absoluteY))
        stylusData.let {
            // This return leaves addEventData itself, so the map gets no stylusData key at all.
            if (it.pressure == -1.0) {
                return
            }
            eventData.putMap("stylusData", it.toWritableMap())
        }

    }
}
