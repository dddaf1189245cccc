/*
 * Maps ReadableType ordinals to switch case numbers: Number becomes 1, Map becomes 2, and every
 * other type stays 0.
 */
package talnolor;

import com.facebook.react.bridge.ReadableType;

public final class ReadableTypeSwitchMap {
    public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

    static {
        int[] map = new int[ReadableType.values().length];
        // A NoSuchFieldError from a constant missing in the runtime enum leaves that slot at 0.
        try {
            map[ReadableType.Number.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[ReadableType.Map.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$facebook$react$bridge$ReadableType = map;
    }
}
