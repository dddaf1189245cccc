/*
 * Reports a content size change as a topContentSizeChange event, passing -1 and the surface id to
 * ReactEvent. Each read of eventData builds a new map with the width and height converted from
 * pixels to dip.
 */
package talnolor

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

@Deprecated2
class ContentSizeChangeEvent @Deprecated2 constructor(
    surfaceId: Int,
    val width: Int,
    val height: Int
) : ReactEvent<ContentSizeChangeEvent>(-1, surfaceId) {

    override val eventName: String get() = "topContentSizeChange"

    override val eventData: WritableMap
        get() {
            val event = Arguments.createMap()
            event.putDouble("width", AutofillHints.toDipFromPixel(width))
            event.putDouble("height", AutofillHints.toDipFromPixel(height))
            return event
        }
}
