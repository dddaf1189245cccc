/*
 * Sends a view's insets and frame to React Native as a topInsetsChange event, converting both into
 * maps under the keys insets and frame.
 */
package talnolor

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter

class InsetsChangeEvent(receivingView: Int, private val mInsets: Insets2, private val mFrame: FrameRect) : ViewEvent<InsetsChangeEvent>(
    receivingView
) {

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        val data: WritableMap = Arguments.createMap().apply {
            val insetsData: WritableMap = InsetsConverter.toWritableMap(mInsets)
            putMap("insets", insetsData)
            val frameData: WritableMap = RNRectConverter.toWritableMap(mFrame)
            putMap("frame", frameData)
        }
        // The event is delivered to the view identified by viewTag.
        rctEventEmitter.receiveEvent(viewTag, getEventName(), data)
    }

    override fun getEventName(): String = "topInsetsChange"
}
