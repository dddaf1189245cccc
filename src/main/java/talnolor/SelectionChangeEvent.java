/*
 * React Native UI event named topSelectionChange whose payload is a map holding a nested selection
 * map of the start and end ints.
 */
package talnolor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class SelectionChangeEvent extends UiEvent<SelectionChangeEvent> {
    /**
     * Both fields default to 0 until set, and getEventData reads them at the moment it is called.
     */
    public int start;
    public int end;

    @Override
    public final WritableMap getEventData() {
        WritableMap map = Arguments.createMap();
        WritableMap selection = Arguments.createMap();

        selection.putInt("end", this.end);
        selection.putInt("start", this.start);

        map.putMap("selection", selection);

        return map;
    }

    @Override
    public final String getEventName() {
        return "topSelectionChange";
    }

    public SelectionChangeEvent(int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
    }
}
