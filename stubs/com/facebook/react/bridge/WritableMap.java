// Stand-in for React Native's com.facebook.react.bridge.WritableMap: a map of values handed to
// JavaScript.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface WritableMap {
    void putString(String key, String value);

    void putDouble(String key, double value);

    void putBoolean(String key, boolean value);

    void putNull(String key);

    void putMap(String key, WritableMap value);

    HashMap<String, Object> toHashMap();
}
