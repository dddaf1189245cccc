/*
 * A Google Maps marker for a live journey vehicle. Besides the base marker from the superclass it
 * manages two extra markers: an arrow marker that carries the real rotation and selection icon,
 * and an optional info marker drawn below, whose bitmap and anchor come from a
 * LiveMapMarkerInfoBelowDrawer. The setters for position, rotation, z-index, visibility and
 * selection update the base marker through super and then mirror the change onto whichever extra
 * markers exist. The arrow stays just below the base z-index, and the info marker matches it.
 * markInvalid drops both extra markers, so the next addToMap call rebuilds the arrow.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.LiveMapMarkerInfoBelowDrawer;
import de.talnolor.maps.utils.MapCoreUtilsKt;
import de.talnolor.model.GeoPoint;
import de.talnolor.model.MatchingJourney;

public final class LiveMapMarker extends AbstractGoogleMapMarker {
    public final NearbyJourneyParams params;

    public LiveMapMarker(NearbyJourneyParams nearbyJourneyParams, Bitmap bitmapCredits, Bitmap bitmapInformation, GoogleMapComponent googleMapComponent) {
        // The start position is the journey's position at the current clock time, and the title is
        // the product name.
        super(BitmapDescriptorFactory.fromBitmap(bitmapCredits), googleMapComponent, nearbyJourneyParams.getJourney().getPositionAt(System.currentTimeMillis(), null, true), nearbyJourneyParams.getJourney().getJourney().getProduct().getName());
        this.params = nearbyJourneyParams;
        // With a null bitmap no arrow descriptor exists, so addToMap adds no arrow marker until
        // setArrow supplies one.
        if (bitmapInformation != null) {
            this.arrowDescriptor = BitmapDescriptorFactory.fromBitmap(this.arrowBitmap = Bitmap.createBitmap(bitmapInformation));
        }
        // Runs the override below. If the given value equals the current z-index, baseZIndex and
        // zIndexSelected stay at 0.
        setZIndex(nearbyJourneyParams.getZIndex());
    }

    /**
     * The removal flag, which setPosition also uses as its lock object. Once it is true,
     * setPosition stops moving the arrow and info markers.
     */
    public volatile Boolean removed = Boolean.FALSE;

    public Bitmap arrowBitmap;
    public BitmapDescriptor arrowDescriptor;
    /**
     * The arrow marker. It is null until addToMap adds it and again after markInvalid.
     */
    public Marker marker2 = null;

    @Override
    public final void addToMap(GoogleMap map) {
        super.addToMap(map);
        Marker marker2info = this.marker;

        if (marker2info != null) {
            // The base marker is kept unrotated; heading is shown by the arrow marker.
            marker2info.setRotation(0.0f);
        }

        // The arrow marker is added only once; later calls keep the one already made. Without an
        // arrow bitmap there is no arrow marker.
        if (this.marker2 == null && this.arrowDescriptor != null) {
            MarkerOptions options = new MarkerOptions();
            float alpha = getAlpha();
            options.alpha(alpha);
            float ancX = this.anchorX;
            float ancY = this.anchorY;
            options.anchor(ancX, ancY);
            boolean draggable = isDraggable();
            options.draggable(draggable);
            boolean flat = isFlat();
            options.flat(flat);
            BitmapDescriptor arrDescr = this.arrowDescriptor;
            options.icon(arrDescr);
            options.infoWindowAnchor(0.5f, 0.0f);
            double lat = this.position.getLatitude();
            double lng = this.position.getLongitude();
            LatLng arrPositionLatLan = new LatLng(lat, lng);
            options.position(arrPositionLatLan);
            float rot = getRotation();
            options.rotation(rot);
            String title = getTitle();
            options.title(title);
            float zIndex = getZIndex();
            options.zIndex(zIndex - 3.9062500E-4f);
            boolean visible = isVisible();
            options.visible(visible);
            Marker arrMarker = map.addMarker(options);
            this.marker2 = arrMarker;
        }
    }

    /**
     * The map bearing recorded by the last setRotation; info marker rotations are derived from it.
     */
    public float bearing;
    public Marker infoMarker;
    public LiveMapMarkerInfoBelowDrawer infoBelowDrawer;

    /**
     * Only the info marker is removed here; the arrow and base markers stay on the map.
     */
    public final void removeMarkers() {
        Boolean removed = this.removed;
        synchronized (removed) {
            this.removed = true;
            Marker info = this.infoMarker;
            if (info != null) {
                info.remove();
            }
            this.infoMarker = null;
        }
    }

    /**
     * zIndexSelected is always the base plus 487 and is applied by setSelected. For example, base
     * 2 gives 489.
     */
    public float zIndexSelected;
    public float baseZIndex;

    /**
     * Replaces the arrow image. An arrow marker already on the map gets the new icon; without one,
     * the next addToMap uses it.
     */
    @Override
    public final void setArrow(Bitmap bitmap) {
        this.arrowBitmap = bitmap;
        BitmapDescriptor arrDesciptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        this.arrowDescriptor = arrDesciptor;
        Marker markArrow = this.marker2;
        if (markArrow != null) {
            markArrow.setIcon(arrDesciptor);
        }
    }

    /**
     * Removal is delegated to the map component by journey; this marker's own objects are not
     * touched here.
     */
    @Override
    public final void remove() {
        MatchingJourney matchingJourney = params.getJourney();
        GoogleMapComponent component = this.component;
        component.removeMarker(matchingJourney);
    }

    @Override
    public final void setPosition(GeoPoint geoPoint) {
        LiveMapMarkerInfoBelowDrawer infoBelow = this.infoBelowDrawer;
        GeoPoint currPoint = this.getPosition();
        // Work happens only when the point changed or the drawer reports changed info, so repeated
        // calls with the same point and no new info do nothing.
        if (!geoPoint.equals(currPoint) || infoBelow != null && infoBelow.hasInfoChanged()) {
            super.setPosition(geoPoint);
            synchronized (this.removed) {
                // The base marker has already moved; the arrow and info markers stay put once
                // removeMarkers has run.
                if (this.removed.booleanValue()) {
                    return;
                }
            }

            Marker marker2 = this.marker2;
            if (marker2 != null) {
                double latitude = geoPoint.getLatitude();
                double longitude = geoPoint.getLongitude();
                LatLng newPoint = new LatLng(latitude, longitude);
                marker2.setPosition(newPoint);
            }

            if (infoBelow != null) {
                GoogleMapComponent component = this.component;
                // The rotation is taken relative to the map bearing and shifted by 45 before
                // asking for the anchor. For example, rotation 100 and bearing 30 give 115.
                float rot = this.getRotation();
                float bear = component.getBearing();
                rot -= bear;
                float ancBelow = infoBelow.getAnchorYBelowMarker(rot + 45f);
                Marker info = this.infoMarker;
                // A new info marker is created only when the map exists and the drawer returns a
                // bitmap. When the bitmap is null, no marker is made, and a later call tries
                // again.
                if (info == null) {
                    GoogleMap googleMap = component.getGoogleMap();
                    Bitmap bitmap = infoBelow.generateBitmap(true);
                    if (bitmap != null && googleMap != null) {
                        MarkerOptions options = new MarkerOptions();
                        float flagAlpha = this.getAlpha();
                        options.alpha(flagAlpha);
                        float mar2AncX = 0.5f;
                        options.anchor(mar2AncX, ancBelow);
                        boolean draggable = isDraggable();
                        options.draggable(draggable);

                        boolean flat = isFlat();
                        options.flat(flat);
                        BitmapDescriptor infoBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                        options.icon(infoBitmapDescriptor);
                        options.infoWindowAnchor(mar2AncX, 0.0f);
                        double mar2lat = geoPoint.getLatitude();
                        double mar2lng = geoPoint.getLongitude();
                        LatLng latLng = new LatLng(mar2lat, mar2lng);
                        options.position(latLng);

                        // The result is −(360 − bearing) % 360, which for bearings up to 360
                        // equals bearing − 360. For example, bearing 30 gives −330, the same
                        // heading as 30.
                        float rotDiff = 360f - this.bearing;
                        float negDiff = -rotDiff;
                        float mod = 360f;
                        float mod360 = negDiff % mod;
                        options.rotation(mod360);

                        String mar2Title = this.getTitle();
                        options.title(mar2Title);

                        float mar2zIndex = this.getZIndex();
                        options.zIndex(mar2zIndex);
                        boolean mar2visible = this.isVisible();
                        options.visible(mar2visible);
                        Marker marker = googleMap.addMarker(options);
                        this.infoMarker = marker;
                    }
                } else {
                    double infolat = geoPoint.getLatitude();
                    double infolng = geoPoint.getLongitude();
                    LatLng infoLatLng = new LatLng(infolat, infolng);
                    info.setPosition(infoLatLng);
                    float val1 = 0.5f;
                    this.infoMarker.setAnchor(val1, ancBelow);
                    // An existing info marker keeps its old icon when generateBitmap(false)
                    // returns null.
                    Bitmap bitmap = infoBelow.generateBitmap(false);
                    if (bitmap != null) {
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                        this.infoMarker.setIcon(descriptor);
                    }
                }
            }

            // Runs after creation, so an info marker is removed again at once when the drawer is
            // gone or reports empty.
            if (this.infoMarker != null && (infoBelow == null || infoBelow.isEmpty())) {
                this.infoMarker.remove();
                this.infoMarker = null;
            }
        }
    }

    @Override
    public final void setZIndex(float zIndex) {
        // Changes happen only for a new value. For example, 2 sets baseZIndex 2 and zIndexSelected
        // 489, puts the arrow at 2 − 3.90625E-4 and the info marker at 2.
        float newZIndex = zIndex;

        float lleft = getZIndex();

        if (zIndex != lleft) {
            this.baseZIndex = zIndex;

            float newZIndexSelected = newZIndex + 487.0f;
            this.zIndexSelected = newZIndexSelected;

            super.setZIndex(newZIndex);

            Marker thisMarker = this.marker2;
            if (thisMarker != null) {
                float markerIndex = this.getZIndex() - 3.9062500E-4f;
                thisMarker.setZIndex(markerIndex);
            }

            thisMarker = this.infoMarker;
            if (thisMarker != null) {
                float z2 = this.getZIndex();
                thisMarker.setZIndex(z2);
            }
        }
    }

    @Override
    public final NearbyJourneyParams getJourneyParams() {
        return this.params;
    }

    @Override
    public final float getRotation() {
        Marker marker2 = this.marker2;
        if (marker2 == null) {
            return this.rotation;
        }
        return marker2.getRotation();
    }

    @Override
    public final void setRotation(float rotation) {
        Marker marker = this.marker2;
        GoogleMapComponent map2Comp = this.component;
        if (marker != null) {
            float rotPart = marker.getRotation();
            if (rotation == rotPart && this.bearing == map2Comp.getBearing()) {
                return;
            }
        }

        // Same formula as in setPosition. For example, bearing 90 gives −270 for the base marker.
        float bearingView = 360f - (this.bearing = map2Comp.getBearing());
        float bearingMulNeg = -bearingView;
        float mod = bearingMulNeg % 360f;

        super.setRotation(mod);
        Marker marker2 = this.marker2;

        if (marker2 != null) {
            marker2.setRotation(rotation);
        }

        marker = this.infoMarker;
        if (marker != null) {
            float bearingInfo = 360f - this.bearing;

            float bearingInfoMulNeg = -bearingInfo;
            float modInfo = bearingInfoMulNeg % 360;
            marker.setRotation(modInfo);
        }
    }

    @Override
    public final LiveMapMarkerInfoBelowDrawer getInfoBelowDrawer() {
        return this.infoBelowDrawer;
    }

    @Override
    public final LocationParams getLocationParams() {
        return null;
    }

    @Override
    public final void setAdditionalInfosBelowVisible(int page, Context context) {
        LiveMapMarkerInfoBelowDrawer belowDrawer = infoBelowDrawer;
        LiveMapMarkerInfoBelowDrawer inst = LiveMapMarkerInfoBelowDrawer.getInstance(this, page, context, belowDrawer);
        this.infoBelowDrawer = inst;
    }

    @Override
    public final void markInvalid() {
        super.markInvalid();
        Marker marker = this.marker2;

        if (marker != null) {
            marker.remove();
        }

        this.marker2 = null;

        marker = this.infoMarker;

        if (marker != null) {
            marker.remove();
        }

        this.infoMarker = null;
    }

    @Override
    public final void setSelected(boolean selected, Context context) {
        boolean _selected = selected;
        Marker another = this.marker2;

        if (_selected && another != null) {
            _selected = true;
        } else {
            _selected = false;
        }

        if (this.selected == _selected) {
            return;
        }

        if (!_selected) {
            BitmapDescriptor arrowDescr = this.arrowDescriptor;
            Marker marker = this.marker2;

            if (marker != null) {
                marker.setIcon(arrowDescr);
            }
        } else {
            // The selected icon is built from the stored arrow bitmap on each selection;
            // deselecting restores the stored arrow descriptor.
            Bitmap arrowBitmap = MapCoreUtilsKt.createSelectedLivemapBitmap(context, this.arrowBitmap);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(arrowBitmap);
            Marker marker = this.marker2;

            if (marker != null) {
                marker.setIcon(bitmapDescriptor);
            }
        }

        Marker marker = this.marker2;

        if (marker != null) {
            float mar2AncX = this.anchorX;
            float mar2AncY = this.anchorY;
            marker.setAnchor(mar2AncX, mar2AncY);
        }

        this.selected = _selected;
        float index = _selected ? this.zIndexSelected : this.baseZIndex;
        // super is called so that baseZIndex and zIndexSelected are not recomputed. Through the
        // override, selecting with base 2 would turn the base into 489.
        super.setZIndex(index);

        marker = this.marker2;

        if (marker != null) {
            float zInd = this.getZIndex();
            marker.setZIndex(zInd - 3.9062500E-4f);
        }

        marker = this.infoMarker;
        if (marker != null) {
            float z = this.getZIndex();
            marker.setZIndex(z);
        }

    }

    @Override
    public final void setInfoBelowDrawer(LiveMapMarkerInfoBelowDrawer belowDrawer) {
        this.infoBelowDrawer = belowDrawer;
    }

    @Override
    public final void setVisible(boolean v) {
        boolean visibleOld = this.isVisible();

        if (v != visibleOld) {
            super.setVisible(v);
            Marker marker = this.marker2;

            if (marker != null) {
                marker.setVisible(v);
            }

            marker = this.infoMarker;

            if (marker != null) {
                marker.setVisible(v);
            }
        }

    }
}
