/*
 * Holds a map circle's style, colours, widths, outline settings, visibility and z-order as plain
 * fields, and can point at a Circle. Every getter and setter only reads or writes its own field,
 * and none of them touches circle, so a change made through them never reaches an attached circle.
 * markInvalid and remove both make the same call on circle. Both do nothing while circle is null.
 */
package talnolor;

import com.google.android.gms.maps.model.Circle;

import de.talnolor.maps.ShapeStyle;
import de.talnolor.maps.marker.MapShapeComponent;
import de.talnolor.model.GeoPoint;

public final class CircleShapeComponent implements MapShapeComponent {
    /**
     * Set from outside; it stays null until assigned, and both markInvalid and remove check for
     * that.
     */
    public Circle circle;
    public GeoPoint mapData;
    public int color;
    public int outlineColor;
    public float radius;
    public boolean visible;
    public float width;
    public float zIndex;
    public ShapeStyle style;
    public boolean hasOutline;
    public float outlineWidth;
    public float outlineZIndex;

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public ShapeStyle getStyle() {
        return this.style;
    }

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public void setStyle(ShapeStyle shapeStyle) {
        this.style = shapeStyle;
    }

    @Override
    public String getId() {
        // Always null, so this component reports no id.
        return null;
    }

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public int getColor() {
        return this.color;
    }

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public void setColor(int color) {
        this.color = color;
    }

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public float getWidth() {
        return this.width;
    }

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public void setWidth(float width) {
        this.width = width;
    }

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public boolean getHasOutline() {
        return this.hasOutline;
    }

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public void setHasOutline(boolean z) {
        this.hasOutline = z;
    }

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public float getOutlineWidth() {
        return this.outlineWidth;
    }

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public void setOutlineWidth(float f) {
        this.outlineWidth = f;
    }

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public int getOutlineColor() {
        return this.outlineColor;
    }

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public void setOutlineColor(int i) {
        this.outlineColor = i;
    }

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public float getOutlineZIndex() {
        return this.outlineZIndex;
    }

    @Override // de.talnolor.maps.marker.MapShapeComponent
    public void setOutlineZIndex(float f) {
        this.outlineZIndex = f;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void setVisible(boolean z) {
        this.visible = z;
    }

    @Override
    public float getZIndex() {
        return this.zIndex;
    }

    @Override
    public void setZIndex(float f) {
        this.zIndex = f;
    }

    @Override
    public void markInvalid() {
        // Behaves exactly like remove. Neither method clears the field, so a later call reaches
        // the same circle again.
        Circle circle = this.circle;
        if (circle != null) {
            circle.a();
        }
    }

    @Override
    public void remove() {
        Circle circle = this.circle;
        if (circle != null) {
            circle.a();
        }
    }
}
