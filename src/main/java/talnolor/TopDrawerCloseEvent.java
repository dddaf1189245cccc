/*
 * React Native view event named "topDrawerClose" for a view tag. Its payload is an empty map
 * created on each request.
 */
package talnolor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class TopDrawerCloseEvent extends ReactViewEvent<TopDrawerCloseEvent> {
    public TopDrawerCloseEvent(int viewTag, int coalesceKey) {
        super(viewTag, coalesceKey);
    }

    public String getEventName() {
        return "topDrawerClose";
    }

    public WritableMap getEventData() {
        return Arguments.createMap();
    }

}
