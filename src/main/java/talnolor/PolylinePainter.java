/*
 * Draws a geographic polyline on a map canvas. Each draw projects the points to pixels, clips
 * every segment to an area around the canvas, and builds one Path from the visible pieces. A
 * second paint, created only for a positive outlineWidth, is drawn first beneath the main paint.
 * applyStyle changes only the main paint's dash and cap. initPaints, run by the constructor,
 * creates the path and paints that draw needs.
 */
package talnolor;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;

import de.talnolor.haconmap.view.MapView;
import de.talnolor.maps.ShapeStyle;
import de.talnolor.model.GeoPoint;

import java.util.List;

public final class PolylinePainter extends MapOverlay {
    public int color;
    public Path path;
    public final List<GeoPoint> points;
    public float strokeWidth;
    /**
     * Scratch points reused on every draw call; clipSegment changes them in place.
     */
    public final Point prevPoint = new Point();
    public final Point currPoint = new Point();
    public final Point clippedPoint = new Point();
    public final Point lastPoint = new Point();
    public Paint outlinePaint;
    public Paint strokePaint;
    public float outlineWidth;
    public int outlineColor;

    public PolylinePainter(List<GeoPoint> points, float strokeWidth, int color, float outlineWidth, int outlineColor) {
        this.points = points;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.outlineWidth = outlineWidth;
        this.outlineColor = outlineColor;
        initPaints();
    }

    // Moves point onto the rectangle's edge along the line towards anchor; returns whether such an edge point was found.
    public static boolean clipSegment(Point point, Point anchor, int left, int top, int right, int bottom) {
        // Example with anchor (0,0) and a rectangle from (-100,-100) to (100,100): point (200,50)
        // has dx 200 beyond maxX 100, so y = 50*100/200 = 25. The point becomes (100,25) and the
        // method returns true. A point already inside the rectangle fails both tests and comes
        // back unchanged with false.
        point.offset(-anchor.x, -anchor.y);
        float dx = point.x;
        float dy = point.y;
        int minX = left - anchor.x;
        int maxX = right - anchor.x;
        int minY = top - anchor.y;
        int maxY = bottom - anchor.y;
        int clipX;
        int clipY;
        boolean clipped;
        if (dx < minX) {
            clipY = (int) ((dy * minX) / dx);
            clipX = minX;
            clipped = true;
        } else if (dx > maxX) {
            clipY = (int) ((dy * maxX) / dx);
            clipX = maxX;
            clipped = true;
        } else {
            clipX = 0;
            clipY = 0;
            clipped = false;
        }
        // A hit on a vertical edge counts only if its y lies within the rectangle's height;
        // otherwise the horizontal edges are tried. The int casts truncate toward zero.
        if (clipped && clipY >= minY && clipY <= maxY) {
            point.set(clipX, clipY);
            point.offset(anchor.x, anchor.y);
            return true;
        }
        if (dy < minY) {
            clipY = minY;
            clipX = (int) ((dx * minY) / dy);
            clipped = true;
        } else if (dy > maxY) {
            clipY = maxY;
            clipX = (int) ((dx * maxY) / dy);
            clipped = true;
        } else {
            clipped = false;
        }
        if (clipped && clipX >= minX && clipX <= maxX) {
            point.set(clipX, clipY);
            point.offset(anchor.x, anchor.y);
            return true;
        }
        point.offset(anchor.x, anchor.y);
        return false;
    }

    public final void applyStyle(ShapeStyle style) {
        // Null falls back to SOLID_STROKED. Any style other than the three handled ones leaves the
        // paint as it is.
        ShapeStyle resolvedStyle = style != null ? style : ShapeStyle.SOLID_STROKED;
        switch (resolvedStyle) {
            case DOTTED_STROKED:
                // Example with strokeWidth 6: a 0.1 dash, then a 12 gap. The round cap turns each
                // tiny dash into a dot one stroke wide.
                this.outlinePaint.setPathEffect(new DashPathEffect(new float[]{0.1f, this.strokeWidth * 2.0f}, 1.0f));
                this.outlinePaint.setStrokeCap(Paint.Cap.ROUND);
                break;
            case DASHED_STROKED:
                Paint paint = this.outlinePaint;
                float f = this.strokeWidth;
                paint.setPathEffect(new DashPathEffect(new float[]{f, f * 3.0f}, 1.0f));
                this.outlinePaint.setStrokeCap(Paint.Cap.SQUARE);
                break;
            case SOLID_STROKED:
                this.outlinePaint.setPathEffect(null);
                this.outlinePaint.setStrokeCap(Paint.Cap.BUTT);
                break;
            default:
                break;
        }
    }

    @Override
    public final void draw(Canvas canvas, MapView mapView) {
        int i = 0;
        List<GeoPoint> points = this.points;
        // Fewer than two points give no segment, so nothing is drawn and the path is not rebuilt.
        if (points.size() < 2) {
            return;
        }
        MapProjection projection = mapView.projection;
        this.path.rewind();
        // lastPoint tracks where the path currently ends. Resetting it to (0,0) matches the origin
        // that a rewound Path starts from.
        this.lastPoint.set(0, 0);
        int width = canvas.getWidth() * 2;
        int height = canvas.getHeight() * 2;
        // Segments are clipped to an area reaching twice the canvas size beyond each edge
        Region region = new Region(-width, -height, canvas.getWidth() + width, canvas.getHeight() + height);
        projection.toPixels(points.get(0), this.currPoint);
        Point point = this.currPoint;
        boolean wasInside = region.getBounds().contains(point.x, point.y);
        while (i < points.size() - 1) {
            this.prevPoint.set(this.currPoint.x, this.currPoint.y);
            projection.toPixels(points.get(i + 1), this.currPoint);
            Point current = this.currPoint;
            boolean isInside = region.getBounds().contains(current.x, current.y);
            Point clipped = this.clippedPoint;
            clipped.set(this.prevPoint.x, this.prevPoint.y);
            // clippedPoint is prevPoint moved onto an edge along the line toward currPoint. True
            // means that line meets the area even when both ends lie outside it.
            boolean crossesBounds = clipSegment(clipped, this.currPoint, region.getBounds().left, region.getBounds().top, region.getBounds().right, region.getBounds().bottom);
            if (wasInside || isInside || crossesBounds) {
                // An outside start is replaced by its edge point. An outside end is then clipped
                // toward that start, so only the visible part is added.
                if (!wasInside) {
                    this.prevPoint.set(clipped.x, clipped.y);
                }
                if (!isInside) {
                    clipSegment(this.currPoint, this.prevPoint, region.getBounds().left, region.getBounds().top, region.getBounds().right, region.getBounds().bottom);
                }
                // Consecutive visible segments share an end point, so moveTo is issued only when a
                // gap opens; otherwise the line stays one connected subpath.
                if (!this.prevPoint.equals(this.lastPoint)) {
                    this.path.moveTo(this.prevPoint.x, this.prevPoint.y);
                }
                this.path.lineTo(this.currPoint.x, this.currPoint.y);
                this.lastPoint.set(this.currPoint.x, this.currPoint.y);
            }
            wasInside = isInside;
            i++;
        }
        Paint paint = this.strokePaint;
        if (paint != null) {
            canvas.drawPath(this.path, paint);
        }
        canvas.drawPath(this.path, this.outlinePaint);
    }

    public final void initPaints() {
        this.path = new Path();
        Paint paint = new Paint();
        this.outlinePaint = paint;
        paint.setAntiAlias(false);
        this.outlinePaint.setColor(this.color);
        this.outlinePaint.setStrokeWidth(this.strokeWidth);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        // The second paint exists only for a positive outlineWidth. Calling initPaints again also
        // drops any applyStyle effect, because the main paint is created anew.
        if (this.outlineWidth > 0.0f) {
            Paint paint2 = new Paint();
            this.strokePaint = paint2;
            paint2.setAntiAlias(false);
            this.strokePaint.setColor(this.outlineColor);
            this.strokePaint.setStrokeWidth(this.outlineWidth);
            this.strokePaint.setStyle(Paint.Style.STROKE);
        }
    }
}
