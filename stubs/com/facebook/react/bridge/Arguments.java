// Stand-in for React Native's com.facebook.react.bridge.Arguments: builds the maps handed to
// JavaScript, here from an Android Bundle.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.HashMap;

public class Arguments {

    public static WritableMap createMap() {
        return new MapImpl();
    }

    /** Strings, numbers, booleans and nested bundles keep their kind; other values go as text. */
    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null) {
                map.putNull(key);
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else if (value instanceof Number) {
                // Integers become doubles here too, unlike React Native, which stores an Integer
                // with putInt.
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                map.putMap(key, fromBundle((Bundle) value));
            } else {
                // Arrays and lists land here as text, unlike React Native, which makes them arrays
                // and throws IllegalArgumentException for other kinds.
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    private static final class MapImpl implements WritableMap {
        private final HashMap<String, Object> values = new HashMap<>();

        @Override
        public void putString(String key, String value) {
            values.put(key, value);
        }

        @Override
        public void putDouble(String key, double value) {
            values.put(key, value);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        @Override
        public void putNull(String key) {
            values.put(key, null);
        }

        @Override
        public void putMap(String key, WritableMap value) {
            values.put(key, value);
        }

        @Override
        public HashMap<String, Object> toHashMap() {
            HashMap<String, Object> copy = new HashMap<>();
            for (java.util.Map.Entry<String, Object> entry : values.entrySet()) {
                Object value = entry.getValue();
                copy.put(entry.getKey(), value instanceof WritableMap ? ((WritableMap) value).toHashMap() : value);
            }
            return copy;
        }
    }
}
