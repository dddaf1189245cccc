/*
 * Wraps a React Native ReadableMap so that toString reads "{ ReadableMapHolder: <map> }". A null
 * map makes toString throw.
 */
package talnolor;

import com.facebook.react.bridge.ReadableMap;

public final class ReadableMapHolder {
    public final ReadableMap map;

    public ReadableMapHolder(ReadableMap map) {
        this.map = map;
    }

    @Override
    public final String toString() {
        return "{ " + ReadableMapHolder.class.getSimpleName() + ": " + map.toString() + " }";
    }
}
