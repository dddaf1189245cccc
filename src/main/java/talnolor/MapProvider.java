/*
 * Map providers, each with a label that toString returns; BY_LABEL maps that label back to its
 * constant.
 */
package talnolor;

import java.util.HashMap;

public enum MapProvider {
    GOOGLE("GOOGLE"),
    OSM("OSM"),
    MAPBOX("MAPBOX");

    public static final HashMap BY_LABEL = new HashMap();

    public final String label;

    static {
        for (MapProvider provider : values()) {
            BY_LABEL.put(provider.label, provider);
        }
    }

    MapProvider(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
