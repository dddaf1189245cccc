/*
 * React Native event named topDisappear for a view tag and a root tag. It carries an empty data
 * map and a coalescing key fixed at 0.
 */
package talnolor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class DisappearEvent extends BaseEvent<DisappearEvent> {
    @Override
    public String getEventName() {
        return "topDisappear";
    }

    @Override
    public short getCoalescingKey() {
        return 0;
    }

    @Override
    public WritableMap getEventData() {
        return Arguments.createMap();
    }

    public DisappearEvent(int viewTag, int rootTag) {
        super(viewTag, rootTag);
    }
}
