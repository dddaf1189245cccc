/*
 * Map display types, each tied to a fixed integer code; a SparseArray filled once from values()
 * maps codes back to constants.
 */
package de.talnolor.maps;

import android.util.SparseArray;

public enum MapType {
    NORMAL(0),
    SATELLITE(1),
    EMPTY(2);
    
    private static final SparseArray<MapType> constants = new SparseArray<>();
    private final int value;

    static {
        for (MapType mapType : values()) {
            constants.put(mapType.value, mapType);
        }
    }

    MapType(int i) {
        this.value = i;
    }

    /**
     * Unknown codes throw IllegalArgumentException with the code as message, e.g. fromValue(5).
     */
    public static MapType fromValue(int i) {
        MapType mapType = constants.get(i);
        if (mapType != null) {
            return mapType;
        }
        throw new IllegalArgumentException(i + "");
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns the integer code, e.g. "1" for SATELLITE, not the constant name.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.append(this.value).toString();
    }
}
