/*
 * Google map marker for a location. It keeps one current set of location params and an optional
 * queue of pending ones, and it draws its icon from the best of them by icon priority. Removing
 * params can promote the head of the queue, and the icon is refreshed only while hitCount is
 * positive. Selecting re-picks the icon and raises the z-index; deselecting restores the params'
 * own z-index. Removal from the map goes through the component, keyed by the current params'
 * location, and no info-below drawer or journey params are kept.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;

import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.LiveMapMarkerInfoBelowDrawer;
import de.talnolor.maps.utils.MapCoreUtilsKt;
import de.talnolor.model.GeoPoint;
import de.talnolor.model.Location;

import java.util.Iterator;
import java.util.LinkedList;

public final class LocationMapMarker extends AbstractGoogleMapMarker {
    /**
     * May be null, in which case only currentParams count; its order matters because removeParams
     * promotes the first element.
     */
    public LinkedList<LocationParams> pendingParams;
    /**
     * Must be set before updateIcon, setSelected or remove is called, since each of them
     * dereferences it.
     */
    public LocationParams currentParams;
    /** Kept on the map until removed through its map data, whatever its hit count. */
    public boolean retained;
    /** Kept on the map whatever its hit count and map data. */
    public boolean pinned;

    public LocationMapMarker(BitmapDescriptor bitmapDescriptor, GoogleMapComponent googleMapComponent, GeoPoint geoPoint, String str) {
        super(bitmapDescriptor, googleMapComponent, geoPoint, str);
    }

    // Uses the pending params with the highest icon priority, the current params otherwise
    public final void updateIcon(Context context) {
        LocationParams locationParams = this.currentParams;
        LinkedList linkedList = this.pendingParams;
        if (linkedList != null) {
            Iterator it = linkedList.iterator();
            while (it.hasNext()) {
                LocationParams locationParams2 = (LocationParams) it.next();
                // The >= lets a later entry win a tie: with current priority 2 and pending
                // priorities [3, 3], the second pending entry is used.
                if (locationParams2.getIconPriority() >= locationParams.getIconPriority()) {
                    locationParams = locationParams2;
                }
            }
        }
        // The anchor is always applied from the chosen params, even when no icon is set below.
        setAnchor(locationParams.getAnchor().x, locationParams.getAnchor().y);
        // A selected marker gets a bitmap built for the selected look; if that returns null, no
        // icon is set at all.
        if (this.selected) {
            Bitmap createSelectedBitmap = MapCoreUtilsKt.createSelectedBitmap(context, locationParams);
            if (createSelectedBitmap != null) {
                setIcon(createSelectedBitmap);
                return;
            }
        } else {
            // An explicit bitmap wins over a resource id, and a resource id of 0 leaves the icon
            // unset.
            if (locationParams.getBitmap() != null) {
                setIcon(locationParams.getBitmap());
                return;
            } else if (locationParams.getResource() != 0) {
                setIcon(locationParams.getResource());
                return;
            }
        }
    }

    /**
     * Synchronized so that removing an entry and promoting the next one happen as one step for
     * callers that also lock this marker.
     */
    public final synchronized void removeParams(Context context, LocationParams locationParams) {
        LinkedList linkedList = this.pendingParams;
        if (linkedList != null) {
            linkedList.remove(locationParams);
            // When the removed params were current and others remain, the first pending entry
            // becomes current; otherwise currentParams still refers to the removed params.
            if (locationParams == this.currentParams && !this.pendingParams.isEmpty()) {
                this.currentParams = this.pendingParams.remove(0);
            }
        }
        // The icon is re-picked only while the marker has hits.
        if (this.hitCount > 0) {
            updateIcon(context);
        }
    }

    @Override
    public final void remove() {
        // The component removes the marker by location, so currentParams decides which marker
        // goes.
        Location location = this.currentParams.getLocation();
        GoogleMapComponent component = this.component;
        component.removeMarker(location);
    }

    @Override
    public final void setSelected(boolean selected, Context context) {
        this.selected = selected;
        if (selected) {
            updateIcon(context);
            // The lift is added to the present z-index, so selecting twice lifts it twice;
            // deselecting resets to the params' z-index rather than subtracting.
            setZIndex(getZIndex() + 487.0f);
            return;
        }
        updateIcon(context);
        setZIndex(this.currentParams.getZIndex());
    }

    @Override
    public final void setInfoBelowDrawer(LiveMapMarkerInfoBelowDrawer liveMapMarkerInfoBelowDrawer) {
    }

    @Override
    public final LiveMapMarkerInfoBelowDrawer getInfoBelowDrawer() {
        return null;
    }

    @Override
    public final void setAdditionalInfosBelowVisible(int visibility, Context context) {
    }

    @Override
    public final LocationParams getLocationParams() {
        return this.currentParams;
    }

    @Override
    public final NearbyJourneyParams getJourneyParams() {
        return null;
    }
}
