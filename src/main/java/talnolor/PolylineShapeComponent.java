/*
 * A map line shape that mirrors a MapLine onto an optional Google Maps Polyline plus an optional
 * outline Polyline. It keeps cached copies of width, z-index, colors, style and visibility. While
 * a polyline is attached, the getters backed by it read live values, and after it is dropped they
 * return the cached fields. Each setter updates its cached field and pushes the value to the
 * matching attached line, and RemoteException from the map is rethrown as RuntimeRemoteException.
 * After remove or markInvalid, both lines are null and only the cached values answer.
 */
package talnolor;

import android.os.RemoteException;

import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import de.talnolor.maps.MapLine;
import de.talnolor.maps.ShapeStyle;
import de.talnolor.maps.marker.MapShapeComponent;
import de.talnolor.model.GeoPoint;

import java.util.LinkedList;
import java.util.List;

public final class PolylineShapeComponent implements MapShapeComponent {
    public final String id;
    /**
     * Starts as whether an outline polyline was given, but setHasOutline can change it without
     * touching outlinePolyline.
     */
    public boolean hasOutline;
    /**
     * Taken from the shape in the constructor; it is the source of both id and toLatLngList.
     */
    public List<? extends GeoPoint> points;
    public int color;
    public int outlineColor;
    public ShapeStyle style;
    public float width;
    public float zIndex;
    public float outlineWidth;
    public float outlineZIndex;
    /**
     * Becomes null after remove or markInvalid; live reads and writes happen only while it is
     * non-null.
     */
    public Polyline polyline;
    public Polyline outlinePolyline;
    public boolean visible;

    public PolylineShapeComponent(MapLine shape, Polyline line, Polyline outlinePolyline) {
        super();
        // These defaults stand when no line is passed, and they stay until a setter changes them.
        this.width = 0.0f;
        this.zIndex = 0.0f;
        this.outlineWidth = 0.0f;
        this.outlineZIndex = 0.0f;
        this.visible = false;
        this.style = ShapeStyle.SOLID_STROKED;
        this.polyline = line;
        this.outlinePolyline = outlinePolyline;
        this.hasOutline = outlinePolyline != null;
        this.points = shape.getLineAsList();
        this.color = shape.getColorFg();
        this.outlineColor = shape.getColorBg();


        // Seeds the cached width, z-index and visibility from the live line, so the fallbacks
        // match it once it is detached.
        Polyline polyline = this.polyline;
        if (polyline != null) {
            this.width = polyline.a();
            this.zIndex = polyline.b();
            boolean lineVisible;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                lineVisible = polyline.a.t();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            this.visible = lineVisible;
        }

        // Only width and z-index are seeded from the outline; outline color keeps the shape's
        // background color.
        Polyline polyline2 = this.outlinePolyline;
        if (polyline2 != null) {
            this.outlineWidth = polyline2.a();
            this.outlineZIndex = polyline2.b();
        }

        // The id is the decimal text of the points list's hashCode, so components over equal point
        // lists share an id; a null list throws NullPointerException here.
        this.id = this.points.hashCode() + "";
    }


    /**
     * Converts the cached points to LatLng in the same order; a null list gives an empty result
     * rather than null.
     */
    public final LinkedList<LatLng> toLatLngList() {
        LinkedList<LatLng> result = new LinkedList<>();
        List<? extends GeoPoint> list = this.points;
        if (list != null) {
            for (GeoPoint geoPoint : list) {
                result.add(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
            }
        }
        return result;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    /**
     * Attached lines report their own color, so the cached color is only a fallback once the line
     * is detached.
     */
    @Override
    public final int getColor() {
        Polyline polyline = this.polyline;
        if (polyline == null) {
            return this.color;
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            return polyline.a.c();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean getHasOutline() {
        return this.hasOutline;
    }

    @Override
    public final int getOutlineColor() {
        Polyline polyline = this.outlinePolyline;
        if (polyline == null) {
            return this.outlineColor;
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            return polyline.a.c();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final float getOutlineWidth() {
        Polyline polyline = this.outlinePolyline;
        if (polyline == null) {
            return this.outlineWidth;
        }
        return polyline.a();
    }

    @Override
    public final float getOutlineZIndex() {
        Polyline polyline = this.outlinePolyline;
        if (polyline == null) {
            return this.outlineZIndex;
        }
        return polyline.b();
    }

    /**
     * Maps the live stroke pattern back to a style: a null pattern is SOLID_STROKED, exactly [Dot,
     * Gap] is DOTTED_STROKED, exactly [Dash, Gap] is DASHED_STROKED, and anything else, such as
     * three items or [Gap, Dash], falls back to SOLID_STROKED.
     */
    @Override
    public final ShapeStyle getStyle() {
        // The cached style is used only after detachment; while attached, the answer comes from
        // the line's pattern and not from the last setStyle value.
        Polyline polyline = this.polyline;
        if (polyline == null) {
            return this.style;
        }
        List<PatternItem> patterns;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            patterns = PatternItem.f(polyline.a.l());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        if (patterns == null) {
            return ShapeStyle.SOLID_STROKED;
        }
        if (patterns.size() == 2 && (patterns.get(0) instanceof Dot) && (patterns.get(1) instanceof Gap)) {
            return ShapeStyle.DOTTED_STROKED;
        }
        if (patterns.size() != 2 || !(patterns.get(0) instanceof Dash) || !(patterns.get(1) instanceof Gap)) {
            return ShapeStyle.SOLID_STROKED;
        }
        return ShapeStyle.DASHED_STROKED;
    }

    @Override
    public final float getWidth() {
        Polyline polyline = this.polyline;
        if (polyline == null) {
            return this.width;
        }
        return polyline.a();
    }

    @Override
    public final float getZIndex() {
        Polyline polyline = this.polyline;
        if (polyline == null) {
            return this.zIndex;
        }
        return polyline.b();
    }

    @Override
    public final boolean isVisible() {
        Polyline polyline = this.polyline;
        if (polyline == null) {
            return this.visible;
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            return polyline.a.t();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Calls c() on each attached line and then detaches both; the body is the same as remove, so
     * later getters return cached values.
     */
    @Override
    public final void markInvalid() {
        Polyline polyline = this.polyline;
        if (polyline != null) {
            polyline.c();
        }
        Polyline polyline2 = this.outlinePolyline;
        if (polyline2 != null) {
            polyline2.c();
        }
        this.polyline = null;
        this.outlinePolyline = null;
    }

    @Override
    public final void remove() {
        Polyline polyline = this.polyline;
        if (polyline != null) {
            polyline.c();
        }
        Polyline polyline2 = this.outlinePolyline;
        if (polyline2 != null) {
            polyline2.c();
        }
        this.polyline = null;
        this.outlinePolyline = null;
    }

    /**
     * Writes only the main line; the outline keeps its own color, which setOutlineColor sets.
     */
    @Override
    public final void setColor(int i) {
        this.color = i;
        Polyline polyline = this.polyline;
        if (polyline != null) {
            try {
                polyline.a.s2(i);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    /**
     * Changes only the flag; no outline polyline is created or dropped.
     */
    @Override
    public final void setHasOutline(boolean z) {
        this.hasOutline = z;
    }

    @Override
    public final void setOutlineColor(int i) {
        this.outlineColor = i;
        Polyline polyline = this.outlinePolyline;
        if (polyline != null) {
            try {
                polyline.a.s2(i);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Override
    public final void setOutlineWidth(float f) {
        this.outlineWidth = f;
        Polyline polyline = this.outlinePolyline;
        if (polyline != null) {
            try {
                polyline.a.F(f);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Override
    public final void setOutlineZIndex(float f) {
        this.outlineZIndex = f;
        Polyline polyline = this.outlinePolyline;
        if (polyline != null) {
            try {
                polyline.a.s(f);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    /**
     * Caches the style and, if a line is attached, applies the pattern items that ShapePatterns
     * returns for it.
     */
    @Override
    public final void setStyle(ShapeStyle value) {
        this.style = value;
        Polyline polyline = this.polyline;
        if (polyline != null) {
            ShapeStyle style = value;
            // A null style sends a null pattern list, which getStyle then reads back as
            // SOLID_STROKED.
            List<PatternItem> patternItems = style == null ? null : ShapePatterns.patternsFor(style);
            try {
                polyline.a.m2(patternItems);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    /**
     * Visibility goes to both lines, so the outline shows and hides with the main line.
     */
    @Override
    public final void setVisible(boolean z) {
        this.visible = z;
        Polyline polyline = this.polyline;
        if (polyline != null) {
            try {
                polyline.a.v0(z);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        Polyline polyline2 = this.outlinePolyline;
        if (polyline2 != null) {
            try {
                polyline2.a.v0(z);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Override
    public final void setWidth(float f) {
        this.width = f;
        Polyline polyline = this.polyline;
        if (polyline != null) {
            try {
                polyline.a.F(f);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Override
    public final void setZIndex(float f) {
        this.zIndex = f;
        Polyline polyline = this.polyline;
        if (polyline != null) {
            try {
                polyline.a.s(f);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }
}
