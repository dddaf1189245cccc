/*
 * React Native event named topHeaderBackButtonClicked, with an empty payload map and a coalescing
 * key of 0; the two ints are passed to the ReactEvent constructor.
 */
package talnolor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class HeaderBackButtonEvent extends ReactEvent<HeaderBackButtonEvent> {
    @Override
    public final short getCoalescingKey() {
        return 0;
    }

    @Override
    public final WritableMap getEventData() {
        return Arguments.createMap();
    }

    @Override
    public final String getEventName() {
        return "topHeaderBackButtonClicked";
    }

    public HeaderBackButtonEvent(int i, int i2) {
        super(i, i2);
    }
}
