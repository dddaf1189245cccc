/*
 * Keeps the settings of one Google Maps marker in its own fields until addToMap creates a live
 * Marker from them. From then on, each setter writes both the field and the live marker, and most
 * getters read the live marker instead of the field. markInvalid removes the live marker and
 * forgets it, so a later addToMap builds a new one from the fields. The icon comes from descriptor
 * when it is set, and otherwise is built from icon or from iconResId, in that order.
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
import de.talnolor.model.GeoPoint;
import de.talnolor.utils.GraphicUtils;

public abstract class AbstractGoogleMapMarker implements GoogleMapMarker  {
    public final GoogleMapComponent component;
    /**
     * icon, descriptor and iconResId are alternative icon sources, and each setIcon overload
     * clears the other two before storing its own.
     */
    public Bitmap icon;
    public BitmapDescriptor descriptor;
    public String title;
    public GeoPoint position;

    public boolean visible;
    /**
     * Null before addToMap and again after markInvalid; every getter that checks it falls back to
     * the matching field while it is null.
     */
    public Marker marker;

    public boolean selected;
    /**
     * Only stored by setInMapData and returned by isInMapData; nothing else in this class reads
     * it.
     */
    public boolean inMapData;

    public float alpha = 1f;
    public float rotation = 0f;
    public boolean draggable = false;
    public boolean flat = true;
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
    public int iconResId = 0;
    /**
     * Starts at 1; addHitCount and removeHitCount change it by one with no bound, so it can reach
     * zero or go below.
     */
    public int hitCount = 1;
    public float zIndex = 0f;

    /**
     * position is not checked here, but addToMap reads its latitude and longitude, so it must be
     * non-null by the time the marker is added.
     */
    public AbstractGoogleMapMarker(BitmapDescriptor descriptor, GoogleMapComponent component, GeoPoint position, String title) {
        this.title = title;
        this.position = position;
        this.descriptor = descriptor;
        this.component = component;
        this.visible = true;
        this.marker = null;
    }




    /**
     * Adds this marker item to the Google map.
     * @param map The Google map to use.
     */
    public void addToMap(GoogleMap map) {
        // get marker icon
        if (icon != null && descriptor == null) descriptor = BitmapDescriptorFactory.fromBitmap(icon);
        else if (iconResId != 0 && descriptor == null)
            descriptor = BitmapDescriptorFactory.fromBitmap(GraphicUtils.getBitmapOrNull(component.getContext(), iconResId));

        // A second call while a marker exists adds nothing, even for a different map; the icon
        // step above likewise runs only while descriptor is null.
        if(marker == null) {
            MarkerOptions options = new MarkerOptions();
            options.alpha(getAlpha());
            options.anchor(anchorX, anchorY);
            options.draggable(isDraggable());
            options.flat(isFlat());
            options.icon(descriptor);
            options.infoWindowAnchor(0.5f, 0.0f);
            options.position(new LatLng(position.getLatitude(), position.getLongitude()));
            options.rotation(getRotation());
            options.title(getTitle());
            options.zIndex(zIndex);
            options.visible(isVisible());
            // From here on the setters forward each change to this Marker.
            marker = map.addMarker(options);
        }
    }


    @Override
    public void setSelected(boolean selected, Context context) {
        // Only the flag changes; context is not used and the live marker is left untouched.
        this.selected = selected;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        if(marker != null) marker.setVisible(visible);
    }

    @Override
    public void setPosition(GeoPoint position) {
        this.position = position;
        if(marker != null) marker.setPosition(new LatLng(position.getLatitude(), position.getLongitude()));
    }

    /**
     * Does nothing in this class; because it is not final, a subclass can give it behaviour.
     */
    @Override
    public void setArrow(Bitmap bitmap) {
    }

    //region Implemented Methods

    @Override
    public void markInvalid() {
        // Values changed on the live marker itself, such as a position moved by dragging, are not
        // copied back into the fields, so a marker rebuilt by addToMap uses the last values set
        // through the setters.
        selected = false;
        if (this.marker != null) marker.remove();
        this.marker = null;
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
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final boolean isVisible() {
        return marker == null ? visible : marker.isVisible();
    }

    @Override
    public final GeoPoint getPosition() {
        // Builds a new GeoPoint from the live marker's position on each call, so it shows where
        // the marker currently is rather than the stored field.
        return marker == null ? position : new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude);
    }

    @Override
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
        if(marker != null) marker.setAlpha(alpha);
    }

    @Override
    public final float getAlpha() {
        return marker == null ? alpha : marker.getAlpha();
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
        if(marker != null) marker.setRotation(rotation);
    }

    @Override
    public float getRotation() {
        return marker == null ? rotation : marker.getRotation();
    }

    @Override
    public final void setDraggable(boolean draggable) {
        this.draggable = draggable;
        if(marker != null) marker.setDraggable(draggable);
    }

    @Override
    public final boolean isDraggable() {
        return marker == null ? draggable : marker.isDraggable();
    }

    @Override
    public final void setFlat(boolean flat) {
        this.flat = flat;
        if(marker != null) marker.setFlat(flat);
    }

    @Override
    public final boolean isFlat() {
        return marker == null ? flat : marker.isFlat();
    }

    @Override
    public final void setIcon(Bitmap icon) {
        // Clearing iconResId and descriptor makes a later addToMap build the descriptor from this
        // bitmap.
        this.iconResId = 0;
        this.descriptor = null;
        this.icon = icon;
        if(marker != null) {
            descriptor = BitmapDescriptorFactory.fromBitmap(icon);
            marker.setIcon(descriptor);
            // anchorX and anchorY are applied again together with the new icon.
            marker.setAnchor(anchorX, anchorY);
        }
    }

    @Override
    public final void setIcon(int id) {
        this.icon = null;
        this.descriptor = null;
        // Same order as the bitmap overload: with no live marker, the resource is only loaded once
        // addToMap runs.
        this.iconResId = id;
        if(marker != null) {
            descriptor = BitmapDescriptorFactory.fromBitmap(GraphicUtils.getBitmapOrNull(component.getContext(), id));
            marker.setIcon(descriptor);
            marker.setAnchor(anchorX, anchorY);
        }
    }

    @Override
    public final void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        if(marker != null) marker.setAnchor(anchorX, anchorY);
    }

    @Override
    public final Marker getMarker() {
        return this.marker;
    }

    @Override
    public final String getTitle() {
        return marker == null ? title : marker.getTitle();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        if(marker != null) marker.setTitle(title);
    }

    @Override
    public final int getHitCount() {
        return hitCount;
    }

    @Override
    public final void addHitCount() {
        hitCount++;
    }

    @Override
    public final void removeHitCount() {
        hitCount--;
    }

    @Override
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        if(marker != null) marker.setZIndex(zIndex);
    }

    @Override
    public final float getZIndex() {
        return marker == null ? zIndex : marker.getZIndex();
    }

    //endregion

}
