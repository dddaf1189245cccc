/*
 * View event that sends its WritableMap payload to JavaScript as "topLoadingError", addressed by
 * the tag of its view.
 */
package talnolor

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter

class LoadingErrorEvent(viewId: Int, @JvmField val mEventData: WritableMap) : ViewEvent<LoadingErrorEvent>(viewId) {

    override fun getEventName(): String {
        return "topLoadingError"
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(this.getViewTag(), "topLoadingError", mEventData)
    }

    /**
     * With coalescing turned off, every loading error event is delivered separately, so the key of
     * 0 below is never used to merge events.
     */
    override fun canCoalesce(): Boolean {
        return false
    }

    override fun getCoalescingKey(): Short {
        return 0
    }
}
