/*
 * Holds a map polyline: an ordered list of GeoPoints with background and foreground colours fixed
 * at construction, plus a style, width, z-index and highlight flag that can change through
 * MapShape.
 */
package de.talnolor.maps;

import de.talnolor.model.GeoPoint;

import java.util.Collections;
import java.util.List;

public class MapLine implements MapShape {
    public final int colorBg;
    public final int colorFg;
    public final List<GeoPoint> lineSegments;
    public ShapeStyle style = ShapeStyle.SOLID_STROKED;
    public float width;
    public int zIndex;
    public boolean highlight;

    /**
     * Builds a one-point line; Collections.singletonList gives an immutable list.
     */
    public MapLine(GeoPoint geoPoint, int i, int i2) {
        this(Collections.singletonList(geoPoint), i, i2);
    }

    @Override
    public int getColorBg() {
        return this.colorBg;
    }

    @Override
    public int getColorFg() {
        return this.colorFg;
    }

    @Override
    public boolean getHighlight() {
        return this.highlight;
    }

    public List<GeoPoint> getLineAsList() {
        return this.lineSegments;
    }

    @Override
    public ShapeStyle getStyle() {
        return this.style;
    }

    @Override
    public float getWidth() {
        return this.width;
    }

    @Override
    public int getZIndex() {
        return this.zIndex;
    }

    @Override
    public void setHighlight(boolean z) {
        this.highlight = z;
    }

    @Override
    public void setStyle(ShapeStyle shapeStyle) {
        this.style = shapeStyle;
    }

    @Override
    public void setWidth(float f) {
        this.width = f;
    }

    @Override
    public void setZIndex(int i) {
        this.zIndex = i;
    }

    /**
     * Keeps the caller's list object, so later edits to that list show in getLineAsList. The first
     * int is the background colour, the second the foreground; width starts at 0 and style at
     * SOLID_STROKED.
     */
    public MapLine(List<GeoPoint> list, int i, int i2) {
        this.zIndex = 0;
        this.lineSegments = list;
        this.colorBg = i;
        this.colorFg = i2;
    }
}
