/*
 * Shape marker that keeps every property in its own fields and copies changes onto an attached
 * PolylinePainter while one exists. The colour, outline colour, outline width and width setters
 * write to the painter and rebuild its paints. Style goes through applyStyle, and visibility and
 * z-index are written to the painter's overlay fields without a rebuild. markInvalid and remove
 * clear the painter reference, after which the setters only update stored values. Outline z-index
 * is fixed and setHasOutline never reaches the painter.
 */
package talnolor;

import de.talnolor.maps.ShapeStyle;
import de.talnolor.maps.marker.MapShapeComponent;
import de.talnolor.model.GeoPoint;

import java.util.List;

public final class MapShapeMarker implements ShapeHolder, MapShapeComponent {
    public List<GeoPoint> points;
    /**
     * The painter currently attached, or null, and every setter checks it before pushing a change.
     */
    public PolylinePainter polyline;
    public ShapeStyle style;

    /**
     * These stored fields back the getters whether or not a painter is attached.
     */
    public int color;
    public boolean hasOutline;
    public String id;
    public int outlineColor;
    public float outlineWidth;
    public float width;
    public float zIndex;
    public boolean visible;

    @Override
    public final int getColor() { return color; }
    @Override
    public final boolean getHasOutline() { return hasOutline; }
    @Override
    public final String getId() { return id; }
    @Override
    public final int getOutlineColor() { return outlineColor; }
    @Override
    public final float getOutlineWidth() { return outlineWidth; }
    /**
     * Always -1, and setOutlineZIndex leaves it unchanged.
     */
    @Override
    public final float getOutlineZIndex() { return -1f; }
    @Override
    public final ShapeStyle getStyle() { return style; }
    @Override
    public final float getWidth() { return width; }
    @Override
    public final float getZIndex() { return zIndex; }
    @Override
    public final boolean isVisible() { return visible; }

    @Override
    public final ShapeOverlay createNativeShape() {
        throw null;
    }

    @Override
    public final void markInvalid() {
        PolylinePainter poly = polyline;
        if (poly != null) {
            poly.getClass();
        }
        // Dropping the reference detaches the painter, so later setter calls update only this
        // object's fields.
        polyline = null;
    }

    @Override
    public final void remove() {
        PolylinePainter poly = polyline;
        if (poly != null) {
            poly.getClass();
        }
        polyline = null;
    }

    @Override
    public final void setColor(int value) {
        // The value is stored first so the getter reflects it even with no painter attached.
        this.color = value;
        PolylinePainter poly = polyline;
        if (poly != null) {
            poly.color = value;
            // The painter's paints are rebuilt so the new colour takes effect, and the other
            // paint-related setters follow the same pattern.
            poly.initPaints();
        }
    }

    @Override
    public final void setHasOutline(boolean hasOutline) {
        // Only the stored flag changes, and no painter is touched.
        this.hasOutline = hasOutline;
    }

    @Override
    public final void setOutlineColor(int value) {
        this.outlineColor = value;
        PolylinePainter poly = polyline;
        if (poly != null) {
            poly.outlineColor = value;
            poly.initPaints();
        }
    }

    @Override
    public final void setOutlineWidth(float value) {
        this.outlineWidth = value;
        PolylinePainter poly = polyline;
        if (poly != null) {
            poly.outlineWidth = value;
            poly.initPaints();
        }
    }

    @Override
    public final void setOutlineZIndex(float f) {
    }

    @Override
    public final void setStyle(ShapeStyle style) {
        this.style = style;
        PolylinePainter poly = polyline;
        if (poly != null) {
            // A style change is delegated to applyStyle rather than a paint rebuild.
            poly.applyStyle(style);
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
        // The painter is used here through its ShapeOverlay supertype, and visibility needs no
        // paint rebuild.
        ShapeOverlay shape = polyline;
        if (shape != null) {
            shape.visible = visible;
        }
    }

    @Override
    public final void setWidth(float value) {
        this.width = value;
        PolylinePainter poly = polyline;
        if (poly != null) {
            poly.strokeWidth = value;
            poly.initPaints();
        }
    }

    @Override
    public final void setZIndex(float value) {
        this.zIndex = value;
        ShapeOverlay shape = polyline;
        if (shape != null) {
            // Z-index is copied directly to the overlay field, like visibility.
            shape.zIndex = value;
        }
    }
}
