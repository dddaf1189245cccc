/*
 * React Native event that sends eventData unchanged under the name "topLoadingStart" for the
 * event's view tag. canCoalesce returns false, so events are not merged with one another.
 */
package talnolor

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter

class LoadingStartEvent(rootView: Int, val eventData: WritableMap) : g05<LoadingStartEvent>(rootView) {

    override fun canCoalesce(): Boolean {
        return false
    }

    override fun getCoalescingKey(): Short {
        return 0.toShort()
    }

    override fun getEventName(): String {
        return "topLoadingStart"
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        // Uses the same name that getEventName returns.
        rctEventEmitter.receiveEvent(this.viewTag, "topLoadingStart", this.eventData)
    }

}
