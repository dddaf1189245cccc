/*
 * Map marker that can stand for several location entries at once: one primary entry plus an
 * optional list of further ones. Removing an entry may promote the head of the list to primary and
 * then redraw. Drawing picks the entry with the highest priority for the anchor and icon.
 * Selection switches between a generated selected bitmap and the entry's own image while raising
 * or restoring the z-index. The info-below and journey getters return null and their setters do
 * nothing.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;

import de.talnolor.haconmap.component.HaconMapComponent;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.LiveMapMarkerInfoBelowDrawer;
import de.talnolor.maps.utils.MapCoreUtilsKt;
import de.talnolor.model.GeoPoint;
import de.talnolor.model.Location;
import de.talnolor.utils.GraphicUtils;

import java.util.LinkedList;

public final class SelectableMarker extends MapMarkerBase
{

    /**
     * Primary entry, used by remove, getLocationParams, updateIcon and deselection; each of these
     * dereferences it, so it must be set first.
     */
    public LocationParams locationParams;

    /**
     * Further entries; when null, only the primary entry is considered.
     */
    public LinkedList<LocationParams> locationParamsList;

    public SelectableMarker(Bitmap bitmap, HaconMapComponent mapComponent, GeoPoint geoPoint, String title, boolean draggable)
    {
        super(bitmap, mapComponent, geoPoint, title, draggable);
    }

    public synchronized void removeLocationParams(Context context, LocationParams locationParams)
    {
        if (locationParamsList != null)
        {
            locationParamsList.remove(locationParams);
            // Removal from the list uses equals, but the promotion test uses identity. For
            // example, removing the primary A with the list [B, C] makes B primary and leaves [C];
            // if the list is empty, the primary entry stays even when it is the one removed.
            if (locationParams == this.locationParams && !locationParamsList
                    .isEmpty())
            {
                this.locationParams = (LocationParams) locationParamsList.remove(0);
            }
        }

        // The icon is refreshed only while the inherited hitCount is positive.
        if (hitCount > 0)
        {
            updateIcon(context);
        }
    }

    public void updateIcon(Context context)
    {
        LocationParams locationParams = this.locationParams;

        if (locationParamsList != null)
        {
            // Each entry whose icon priority is at least the best so far replaces it, so ties go
            // to the later entry. For example, primary 2 with [2, 1, 3] ends on the 3, and primary
            // 2 with [2] ends on the list entry.
            for (LocationParams params : locationParamsList)
            {
                if (params.getIconPriority() >= locationParams.getIconPriority())
                {
                    locationParams = params;
                }
            }
        }

        // The anchor follows the chosen entry even when no icon gets set below.
        setAnchor(locationParams.getAnchor().x, locationParams.getAnchor().y);

        if (selected)
        {
            setIcon(MapCoreUtilsKt.createSelectedBitmap(context, locationParams));
        }
        else
        {
            // A ready bitmap takes precedence over a resource; a resource id of 0 leaves the
            // current icon in place.
            if (locationParams.getBitmap() != null)
            {
                setIcon(locationParams.getBitmap());
            }
            else if (locationParams.getResource() != 0)
            {
                setIcon(GraphicUtils.getBitmapOrNull(context, locationParams.getResource()));
            }
        }
    }

    @Override
    public void remove()
    {
        // The map component removes the marker by the primary entry's location, not by the marker
        // object.
        Location location = locationParams.getLocation();
        mapComponent.removeMarker(location);
    }

    @Override
    public LocationParams getLocationParams()
    {
        return locationParams;
    }

    @Override
    public LiveMapMarkerInfoBelowDrawer getInfoBelowDrawer()
    {
        return null;
    }

    @Override
    public void setInfoBelowDrawer(LiveMapMarkerInfoBelowDrawer infoBelowDrawer) { }

    @Override
    public void setSelected(boolean selected, Context context)
    {
        this.selected = selected;
        if (selected)
        {
            updateIcon(context);
            // Selection lifts the marker 487 above its current z-index, while deselection resets
            // it to the primary entry's own z-index rather than subtracting.
            setZIndex(getZIndex() + 487.0F);
        }
        else
        {
            updateIcon(context);
            setZIndex(locationParams.getZIndex());
        }
    }

    @Override
    public void setAdditionalInfosBelowVisible(int visibility, Context context) { }

    @Override
    public NearbyJourneyParams getJourneyParams()
    {
        return null;
    }
}
