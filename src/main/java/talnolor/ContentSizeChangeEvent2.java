/*
 * React Native event named "topContentSizeChange". Its payload holds a nested contentSize map with
 * width and height, plus the event's view tag as target.
 */
package talnolor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class ContentSizeChangeEvent2 extends ReactEvent<TextChangeEvent> {
    public float height;
    public float width;

    public ContentSizeChangeEvent2(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final String getEventName() {
        return "topContentSizeChange";
    }

    @Override
    public final WritableMap getEventData() {
        WritableMap createMap = Arguments.createMap();
        WritableMap createMap2 = Arguments.createMap();
        // The float fields are widened to double here; they stay 0 unless assigned after
        // construction, so an event sent unassigned reports a 0 by 0 size.
        createMap2.putDouble("width", this.width);
        createMap2.putDouble("height", this.height);
        createMap.putMap("contentSize", createMap2);
        createMap.putInt("target", getViewTag());
        return createMap;
    }
}
