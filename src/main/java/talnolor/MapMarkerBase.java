/*
 * Base class for map markers that keeps every display property in its own fields and mirrors those
 * properties onto a MarkerOverlay once one exists. addToMap builds that overlay lazily from the
 * fields and adds it to the map's overlays. Until then the getters answer from the fields, and
 * afterwards from the overlay. Each display setter updates both sides and asks the map component
 * to redraw. markInvalid drops the overlay, so the next addToMap builds a fresh one. Subclasses
 * supply the location and journey parameters.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;

import de.talnolor.haconmap.component.HaconMapComponent;
import de.talnolor.haconmap.view.MapView;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.MapMarker;
import de.talnolor.model.GeoPoint;

public abstract class MapMarkerBase implements MarkerContract, MapMarker {

    public final HaconMapComponent mapComponent;

    public GeoPoint position;
    public String title;
    public Bitmap icon;
    public boolean visible;
    public MarkerOverlay marker;
    public float rotation = 0;
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
    public boolean inMapData;
    /**
     * Starts at 1, and addHitCount and removeHitCount change it by one with no bounds, so two
     * removals from 1 give -1.
     */
    public int hitCount = 1;
    public boolean selected;
    public float zIndex = 0F;

    public MapMarkerBase(Bitmap icon, HaconMapComponent mapComponent, GeoPoint position, String title, boolean visible) {
        this.icon = icon;
        this.mapComponent = mapComponent;
        this.visible = visible;
        this.title = title;
        this.position = position;
    }

    public void addToMap(Context context, MapView map) {
        // Only the first call after construction or after markInvalid creates and adds an overlay;
        // repeated calls on the same instance leave the map untouched.
        if (marker == null) {
            // getPosition and getTitle return the fields here, because no overlay exists yet.
            marker = new MarkerOverlay(context, getPosition(), getTitle(), icon);
            marker.setAnchor(anchorX, anchorY);
            marker.zIndex = zIndex;
            marker.rotation = rotation;
            marker.visible = visible;
            map.overlays.add(marker);
        }
    }

    @Override
    public final boolean isFlat() {
        return true;
    }

    @Override
    public final void setFlat(boolean isFlat) {
        // not supported, markers are always flat
    }

    @Override
    public final float getZIndex() {
        if (marker == null) {
            return zIndex;
        }
        return marker.zIndex;
    }

    @Override
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        if (marker != null) {
            marker.zIndex = zIndex;
        }
        mapComponent.invalidate();
    }

    @Override
    public final int getHitCount() {
        return hitCount;
    }

    @Override
    public final void addHitCount() {
        hitCount += 1;
    }

    @Override
    public final void removeHitCount() {
        hitCount -= 1;
    }

    @Override
    public void setSelected(boolean selected, Context context) {
        this.selected = selected;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final boolean isDraggable() {
        return false;
    }

    @Override
    public final void setDraggable(boolean draggable) {
        // not supported
    }

    @Override
    public abstract LocationParams getLocationParams();

    @Override
    public void setArrow(Bitmap arrowBitmap) {
    }

    @Override
    public abstract NearbyJourneyParams getJourneyParams();

    @Override
    public final void setIcon(Bitmap icon) {
        this.icon = icon;
        if (marker != null) {
            marker.icon = icon;
        }
        mapComponent.invalidate();
    }

    @Override
    public final void setIcon(int drawableId) {
    }

    @Override
    public final GeoPoint getPosition() {
        if (marker == null) {
            return position;
        }
        return marker.position;
    }

    @Override
    public final void setPosition(GeoPoint position) {
        this.position = position;
        if (marker != null) {
            marker.position = position;
            // Moving the marker also refreshes the overlay's info-below drawer from
            // getInfoBelowDrawer.
            marker.setInfoBelowDrawer(getInfoBelowDrawer());
        }
        mapComponent.invalidate();
    }

    @Override
    public final String getTitle() {
        if (marker == null) {
            return title;
        }
        return marker.title;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        if (marker != null) {
            marker.title = title;
        }
        mapComponent.invalidate();
    }

    @Override
    public final float getRotation() {
        if (marker == null) {
            return rotation;
        }
        return marker.rotation;
    }

    @Override
    public final void setRotation(float rotation) {
        this.rotation = rotation;
        if (marker != null) {
            marker.rotation = rotation;
        }
        mapComponent.invalidate();
    }

    @Override
    public final void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        if (marker != null) {
            marker.setAnchor(anchorX, anchorY);
        }
        mapComponent.invalidate();
    }

    @Override
    public final boolean isVisible() {
        if (marker == null) {
            return visible;
        }
        return marker.visible;
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
        if (marker != null) {
            marker.visible = visible;
        }
        mapComponent.invalidate();
    }

    @Override
    public final float getAlpha() {
        return 1;
    }

    @Override
    public final void setAlpha(float v) {
        // ignore alpha
    }

    @Override
    public final boolean isInMapData() {
        return inMapData;
    }

    @Override
    public final void setInMapData(boolean inMapData) {
        this.inMapData = inMapData;
    }

    @Override
    public final void markInvalid() {
        // The setters keep the fields current, so a marker that is invalidated and added again
        // comes back with its latest position, title, icon, rotation, anchor, z-index and
        // visibility.
        marker = null;
    }
}
