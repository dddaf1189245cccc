/*
 * React Native event named topWillDisappear for a view tag and a root tag. It has an empty data
 * map and a coalescing key fixed at 0.
 */
package talnolor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class WillDisappearEvent extends BaseEvent<WillDisappearEvent> {
    @Override
    public String getEventName() {
        return "topWillDisappear";
    }

    @Override
    public short getCoalescingKey() {
        return 0;
    }

    @Override
    public WritableMap getEventData() {
        return Arguments.createMap();
    }

    public WillDisappearEvent(int viewTag, int rootTag) {
        super(viewTag, rootTag);
    }
}
