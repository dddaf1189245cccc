/*
 * Lookup table from ReadableType ordinals to switch case numbers: Number maps to 1, String maps to
 * 2, and every other type maps to 0.
 */
package talnolor;

import com.facebook.react.bridge.ReadableType;

public final class ReadableTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

    static {
        int[] map = new int[ReadableType.values().length];
        // Each entry is guarded on its own, so an enum constant missing at runtime leaves its slot
        // 0 instead of failing class initialization.
        try {
            map[ReadableType.Number.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            map[ReadableType.String.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        $SwitchMap$com$facebook$react$bridge$ReadableType = map;
    }
}
