/*
 * Lookup table from the integer codes 1 to 5 to colour strings, filled once when the class is
 * loaded.
 */
package talnolor;

import android.util.SparseArray;

public final class ColorMap {
    public static final SparseArray<String> COLOR_MAP;

    static {
        // The initial capacity of 5 matches the five entries added below.
        SparseArray<String> sparseArray = new SparseArray<>(5);
        COLOR_MAP = sparseArray;
        sparseArray.put(1, "#FF0000");
        sparseArray.put(2, "#00FF00");
        sparseArray.put(3, "#0000FF");
        sparseArray.put(4, "#FFFF00");
        sparseArray.put(5, "");
    }
}
