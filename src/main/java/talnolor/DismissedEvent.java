/*
 * A screen event sent to JavaScript as topDismissed, whose payload map holds dismissCount set to
 * 1.
 */
package talnolor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class DismissedEvent extends ScreenEvent<DismissedEvent> {
    public DismissedEvent(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final short getCoalescingKey() {
        // The key is constant, so every DismissedEvent reports the same coalescing key of 0.
        return (short) 0;
    }

    @Override
    public final WritableMap getEventData() {
        WritableMap createMap = Arguments.createMap();
        createMap.putInt("dismissCount", 1);
        return createMap;
    }

    @Override
    public final String getEventName() {
        return "topDismissed";
    }
}
