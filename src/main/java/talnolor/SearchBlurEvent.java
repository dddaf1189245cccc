/*
 * React Native view event named topSearchBlur that carries an empty map as its data.
 */
package talnolor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class SearchBlurEvent extends ViewEvent<SearchBlurEvent> {
    @Override
    public final short getCoalescingKey() {
        // A constant coalescing key of 0 gives every event of this kind the same key.
        return 0;
    }

    @Override
    public final WritableMap getEventData() {
        return Arguments.createMap();
    }

    @Override
    public final String getEventName() {
        return "topSearchBlur";
    }

    public SearchBlurEvent(int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
    }
}
