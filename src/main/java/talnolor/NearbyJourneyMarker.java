/*
 * Shows a journey as a map marker built from an arrow bitmap, placed at the journey's position for
 * the current time and labelled with its product name. addToMap creates the overlay once and
 * copies anchor, z-index, rotation and visibility onto it. setArrow and setSelected later swap the
 * overlay's bitmap. Selection caches a highlighted copy of the arrow in selectedBitmap and
 * switches to a raised z-index. setZIndex keeps the normal and raised values in step.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;

import de.talnolor.haconmap.component.HaconMapComponent;
import de.talnolor.haconmap.view.MapView;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.LiveMapMarkerInfoBelowDrawer;
import de.talnolor.maps.utils.MapCoreUtilsKt;
import de.talnolor.model.GeoPoint;
import de.talnolor.model.Journey;

public final class NearbyJourneyMarker extends MapMarkerBase {
    public float zIndex2;
    public float selectedZIndex;
    public Bitmap arrowBitmap;
    public LiveMapMarkerInfoBelowDrawer infoBelowDrawer;
    public final NearbyJourneyParams journeyParams;
    public Bitmap selectedBitmap;
    private Context selectionContext;

    public NearbyJourneyMarker(NearbyJourneyParams nearbyJourneyParams, Bitmap bitmap, Bitmap bitmap2, HaconMapComponent haconMapComponent) {
        // The position is computed once, from the clock at construction time.
        super(bitmap, haconMapComponent, nearbyJourneyParams.getJourney().getPositionAt(System.currentTimeMillis(), null, true), nearbyJourneyParams.getJourney().getJourney().getProduct().getName(), true);
        this.journeyParams = nearbyJourneyParams;
        this.arrowBitmap = bitmap2;
        // This calls the overriding setZIndex below, so zIndex2 and selectedZIndex are both set
        // from the params.
        setZIndex(nearbyJourneyParams.getZIndex());
    }

    @Override
    public final void addToMap(Context context, MapView mapView) {
        // The guard makes repeated calls harmless: while an overlay exists, nothing new is created
        // or added.
        if (marker == null) {
            GeoPoint geoPoint = getPosition();
            String string = getTitle();
            Bitmap bitmap = this.icon;
            Bitmap bitmap2 = this.arrowBitmap;
            LiveMarkerOverlay markerOverlay = new LiveMarkerOverlay(context, geoPoint, string, bitmap);
            markerOverlay.arrowBitmap = bitmap2;
            marker = markerOverlay;
            markerOverlay.setAnchor(anchorX, anchorY);
            marker.zIndex = getZIndex();
            marker.rotation = rotation;
            marker.visible = visible;
            mapView.overlayManager.addOverlay(marker);
        }
    }

    @Override
    public final LiveMapMarkerInfoBelowDrawer getInfoBelowDrawer() {
        return infoBelowDrawer;
    }

    @Override
    public final NearbyJourneyParams getJourneyParams() {
        return journeyParams;
    }

    @Override
    public final LocationParams getLocationParams() {
        return null;
    }

    @Override
    public final void remove() {
        // Removal goes through the map component, keyed by the journey rather than by this marker
        // object.
        Journey mapJourney = journeyParams.getJourney();
        super.mapComponent.removeMarker(mapJourney);
    }

    @Override
    public final void setAdditionalInfosBelowVisible(int t, Context context) {
        // The current drawer is passed in, and the returned drawer replaces it.
        infoBelowDrawer = LiveMapMarkerInfoBelowDrawer.getInstance(this, t, context, infoBelowDrawer);
    }

    @Override
    public final void setArrow(Bitmap bitmap) {
        arrowBitmap = bitmap;
        // Any cached highlight was built from the old arrow, so it is dropped. It is rebuilt only
        // when the marker is selected and setSelected has supplied a context.
        selectedBitmap = null;
        MarkerOverlay markerOverlay = marker;
        if (markerOverlay != null) {
            if (selected && selectionContext != null) {
                selectedBitmap = MapCoreUtilsKt.createSelectedLivemapBitmap(selectionContext, bitmap);
                markerOverlay.setBitmap(selectedBitmap);
            } else {
                markerOverlay.setBitmap(bitmap);
            }
        }
        // The map is invalidated even when no overlay exists yet.
        mapComponent.invalidate();
    }

    @Override
    public final void setInfoBelowDrawer(LiveMapMarkerInfoBelowDrawer liveMapMarkerInfoBelowDrawer) {
        this.infoBelowDrawer = liveMapMarkerInfoBelowDrawer;
    }

    @Override
    public final void setSelected(boolean bl, Context context) {
        // Selection only takes effect while an overlay exists; without one, selected becomes false
        // whatever bl is.
        boolean bl2 = bl && marker != null;
        MarkerOverlay markerOverlay = marker;
        if (markerOverlay != null) {
            if (bl2) {
                selectionContext = context;
                // The cached highlight is reused here; setArrow clears it whenever the arrow
                // changes.
                if (selectedBitmap == null) {
                    selectedBitmap = MapCoreUtilsKt.createSelectedLivemapBitmap(context, arrowBitmap);
                }
                marker.setBitmap(selectedBitmap);
            } else {
                selectedBitmap = null;
                markerOverlay.setBitmap(arrowBitmap);
            }
        }
        selected = bl2;
        // For example, after setZIndex(10), selecting applies 497 and deselecting restores 10.
        super.setZIndex(bl2 ? selectedZIndex : zIndex2);
    }

    @Override
    public final void setZIndex(float f) {
        float zIndex = zIndex2 = f;
        // The selected index is always the base plus 487, so a base of 3 gives 490.
        selectedZIndex = zIndex + 487.0f;
        super.setZIndex(zIndex);
    }
}
