/*
 * Holds a page index and a scroll offset for a view and dispatches them through React Native as a
 * topPageScroll event with position and offset keys.
 */
package talnolor

import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.events.RCTEventEmitter

class PageScrollEvent(viewTag: Int, offset: Float, @JvmField val pageIndex: Int) : ViewEvent<PageScrollEvent?>(viewTag) {
    @JvmField
    val offset: Float

    init {
        // Infinite or NaN offsets become 0, so the event never carries a non-finite number.
        this.offset = if (offset.isInfinite() || java.lang.Float.isNaN(offset)) 0.0f else offset
    }

    override fun getEventName(): String {
        return "topPageScroll"
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), "topPageScroll", Arguments.createMap().apply {
            putInt("position", pageIndex)
            putDouble("offset", offset.toDouble())
        })
    }
}
