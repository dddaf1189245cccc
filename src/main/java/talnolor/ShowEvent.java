/*
 * React Native view event named "topShow" for a given surface and view, sent with an empty data
 * map.
 */
package talnolor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class ShowEvent extends ViewEvent<ShowEvent> {
    public ShowEvent(int surfaceId, int viewId) {
        super(surfaceId, viewId);
    }

    @Override
    public final String getEventName() {
        return "topShow";
    }

    @Override
    public final WritableMap getEventData() {
        // A fresh, empty map is built on each call, so the event carries no fields.
        WritableMap event = Arguments.createMap();
        return event;
    }
}
