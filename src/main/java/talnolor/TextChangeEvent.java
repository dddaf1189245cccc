/*
 * React Native view event named topChange that reports the current text, an event counter and the
 * target view tag.
 */
package talnolor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class TextChangeEvent extends ViewEvent<TextChangeEvent> {
    public String text;
    public int eventCount;

    @Override
    public final String getEventName() {
        return "topChange";
    }

    public TextChangeEvent(int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
    }

    @Override
    public final WritableMap getEventData() {
        // The map is built fresh on each call from the current field values.
        WritableMap createMap = Arguments.createMap();
        createMap.putString("text", this.text);
        createMap.putInt("eventCount", this.eventCount);
        createMap.putInt("target", getViewTag());
        return createMap;
    }
}
