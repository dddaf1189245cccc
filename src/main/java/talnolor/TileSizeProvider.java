/*
 * Bounds provider for one zoom level, built on a base tile size of 512.
 */
package talnolor;

import android.graphics.Rect;

public final class TileSizeProvider extends TileBoundsProvider {
    public final int zoomLevel;

    public TileSizeProvider(int i) {
        super(512);
        this.zoomLevel = i;
    }

    @Override
    public final int getZoomLevel() {
        return this.zoomLevel;
    }

    @Override
    public final Rect fillRect(Rect rect) {
        if (rect == null) {
            rect = new Rect();
        }
        // Right and bottom become tileSize << zoomLevel, for example 512 << 3 = 4096; left and top
        // keep their values, which are zero for a new Rect.
        rect.bottom = rect.right = getTileSize() << this.zoomLevel;
        return rect;
    }
}
