package talnolor

import com.facebook.react.bridge.WritableMap

class GestureEvent(
    handler: Layer
) : BaseAdapter3<Layer>(handler) {

    /**
     * X position in px.
     */
    val x: Float = handler.positionX

    /**
     * Y position in px.
     */
    val y: Float = handler.positionY

    /**
     * Absolute X position in px.
     */
    val absoluteX: Float = handler.absolutePositionX()

    /**
     * Absolute Y position in px.
     */
    val absoluteY: Float = handler.absolutePositionY()

    override fun addEventData(data: WritableMap) {
        // Base data is written first, so these keys replace any with the same name.
        super.addEventData(data)
        // Positions are held in px but written to the map in dp, as doubles.
        data.putDouble("x", AutofillHints.pxToDp(x).toDouble())
        data.putDouble("y", AutofillHints.pxToDp(y).toDouble())
        data.putDouble("absoluteX", AutofillHints.pxToDp(absoluteX).toDouble())
        data.putDouble("absoluteY", AutofillHints.pxToDp(absoluteY).toDouble())
    }
}
