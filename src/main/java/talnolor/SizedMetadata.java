/*
 * Width, height and an extras map, all fixed at construction.
 */
package talnolor;

import java.util.HashMap;
import java.util.Map;

public final class SizedMetadata implements SizeInfo {
    public final HashMap extras;
    public final int height;
    public final int width;

    public SizedMetadata(int i, int i2, HashMap map) {
        this.width = i;
        this.height = i2;
        this.extras = map;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final Map<String, Object> getExtras() {
        // Returns the stored map itself, so changes made through it show up both here and for
        // whoever passed the map in; the raw HashMap is exposed as Map<String, Object> without any
        // check of its key types.
        return this.extras;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
