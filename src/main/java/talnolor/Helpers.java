/*
 * Static helpers that widen integer arrays, test byte-array prefixes and add a ZIndexElement to a
 * modifier.
 */
package talnolor;

import androidx.compose.ui.ZIndexElement;

import java.io.Serializable;

public final class Helpers {
    /**
     * An int[] gets a new widened copy and a long[] comes back as the same array; anything else,
     * null included, yields null.
     */
    public static long[] toLongArray(Serializable array) {
        if (array instanceof int[]) {
            int[] intArray = (int[]) array;
            long[] longArray = new long[intArray.length];
            for (int i = 0; i < intArray.length; i++) {
                longArray[i] = intArray[i];
            }
            return longArray;
        }
        if (array instanceof long[]) {
            return (long[]) array;
        }
        return null;
    }

    /**
     * A null prefix gives false and an empty one true; for example {1,2,3} starts with {1,2}.
     * bytes must be non-null.
     */
    public static boolean startsWith(byte[] bytes, byte[] prefix) {
        if (prefix == null || bytes.length < prefix.length) return false;
        for (int i = 0; i < prefix.length; i++) {
            if (bytes[i] != prefix[i]) return false;
        }
        return true;
    }

    public static final androidx.compose.ui.d zIndex(androidx.compose.ui.d modifier, float f) {
        return modifier.o(new ZIndexElement(f));
    }
}
