/*
 * Snapshots a press handler's coordinates and timing when constructed and copies them, converted
 * with toDip, into a React event map.
 */
package talnolor

import com.facebook.react.bridge.WritableMap

class GestureEventData(handler: PressGestureHandler) : HandlerEventData<PressGestureHandler>(handler) {
    val eventX: Float
    val eventY: Float
    val absoluteX: Float
    val absoluteY: Float
    val duration: Int

    init {
        eventX = handler.relativeX
        eventY = handler.relativeY
        absoluteX = handler.positionInWindowX()
        absoluteY = handler.positionInWindowY()
        // Elapsed time from start to last event, narrowed to Int.
        duration = (handler.lastEventTime - handler.startTime).toInt()
    }

    /**
     * Base fields go first; x and y carry the relative coordinates, absoluteX and absoluteY the
     * window position.
     */
    override fun buildEventData(eventData: WritableMap) {
        super.buildEventData(eventData)
        eventData.putDouble("x", AutofillHints.toDip(eventX))
        eventData.putDouble("y", AutofillHints.toDip(eventY))
        eventData.putDouble("absoluteX", AutofillHints.toDip(absoluteX))
        eventData.putDouble("absoluteY", AutofillHints.toDip(absoluteY))
        eventData.putInt("duration", duration)
    }
}
