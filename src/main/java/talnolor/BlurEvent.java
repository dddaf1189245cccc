/*
 * React Native view event named topBlur whose payload holds only the tag of the target view.
 */
package talnolor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class BlurEvent extends ViewEvent<BlurEvent> {
    public BlurEvent(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final boolean canCoalesce() {
        return false;
    }

    @Override
    public final WritableMap getEventData() {
        WritableMap createMap = Arguments.createMap();
        createMap.putInt("target", getViewTag());
        return createMap;
    }

    @Override
    public final String getEventName() {
        return "topBlur";
    }
}
