package de.talnolor.maps.marker;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.model.GeoPoint;

/**
 * A marker that will be attached to a position on a map.
 */
public interface MapMarker {

    /**
     * constants of the additional-info-display options
     */
    int SHOW_ADDITIONAL_INFO_TRAINNUMBER = 0x1;
    /**
     * These are bit flags that are meant to be combined with OR. New values need distinct bits so
     * that the masks in LiveMapMarkerInfoBelowDrawer keep working.
     */
    int SHOW_ADDITIONAL_INFO_REALTIME = 0x2;

    /**
     * Set or unset flag to show additional info below markers item.
     *
     * @param flags   Any combination of flags.
     * @param context Context to retrieve the bitmap from.
     */
    void setAdditionalInfosBelowVisible(int flags, Context context);

    /**
     * Return the position of this marker.
     *
     * @return The position.
     */
    GeoPoint getPosition();

    /**
     * Set or update the marker position.
     *
     * @param point The new position.
     */
    void setPosition(@NonNull GeoPoint point);

    /**
     * Set a drawable as icon for this marker.
     *
     * @param res The drawable resource.
     */
    void setIcon(int res);

    /**
     * Set a bitmap as icon for this marker.
     *
     * @param bitmap The icon.
     */
    void setIcon(@NonNull Bitmap bitmap);

    /**
     * Set arrow bitmap as icon for this marker.
     *
     * @param bitmap The icon.
     */
    void setArrow(@NonNull Bitmap bitmap);

    /**
     * Set the icon for the selecting state of this marker.
     *
     * @param isSelected The state.
     * @param context    Context to retrieve the bitmap from.
     */
    void setSelected(boolean isSelected, Context context);

    /**
     * Return whether this marker is visible.
     *
     * @return <code>true</code> if visible.
     */
    boolean isVisible();

    /**
     * Set if the marker is displayed
     *
     * @param visible <code>true</code> if visible.
     */
    void setVisible(boolean visible);

    /**
     * Return the z-index of this marker.
     *
     * @return The z-index.
     */
    float getZIndex();

    /**
     * Set the z-index of this marker. Higher numbers have precedence for drawing.
     */
    void setZIndex(float zIndex);

    /**
     * Remove this marker from the map.
     */
    void remove();

    /**
     * Return the rotation of this marker
     *
     * @return The angle in degrees.
     */
    float getRotation();

    /**
     * Set the rotation of this marker.
     *
     * @param rotation The angle in degrees.
     */
    void setRotation(float rotation);

    /**
     * Return the alpha of this marker.
     *
     * @return The alpha as float.
     */
    float getAlpha();

    /**
     * Set the alpha of this marker.
     *
     * @param alpha The alpha as float.
     */
    void setAlpha(float alpha);

    /**
     * Set the anchor of this marker.
     *
     * @param anchorX The x-position of the anchor point.
     * @param anchorY The y-position of the anchor point.
     */
    void setAnchor(float anchorX, float anchorY);

    /**
     * Return true if the Marker is set to be flat.
     *
     * @return true if the Marker is set to be flat.
     */
    boolean isFlat();

    /**
     * Set the Marker to be flat or not flat.
     *
     * @param flat <code>true</code> for flat.
     */
    void setFlat(boolean flat);

    /**
     * Return the title of this marker.
     *
     * @return The title.
     */
    String getTitle();

    /**
     * Set title of this marker.
     */
    void setTitle(String marker);

    /**
     * Return the selecting state of this marker.
     *
     * @return true if selected.
     */
    boolean isSelected();

    /**
     * Increment the number of this marker's appearance on screen.
     */
    void addHitCount();

    /**
     * Decrement the number of this marker's appearance on screen.
     */
    void removeHitCount();

    /**
     * Return the number of this marker's appearance on screen.
     *
     * @return The count.
     */
    int getHitCount();

    /**
     * Return the object with params of this marker.
     *
     * @return The params.
     */
    NearbyJourneyParams getJourneyParams();

    /**
     * Return the object with params of this marker.
     *
     * @return The params.
     */
    LocationParams getLocationParams();

    /**
     * Set whether this marker is draggable.
     *
     * @param draggable <code>true</code> for draggable.
     */
    void setDraggable(boolean draggable);

    /**
     * Return the drag state of this marker.
     *
     * @return true if draggable.
     */
    boolean isDraggable();

    /**
     * Return if this marker is part of the map data set or not
     *
     * @return true if it is in map data, otherwise false
     */
    boolean isInMapData();

    /**
     * Mark this marker as in map data or not
     *
     * @param inMapData true if it is in map data, otherwise false
     */
    void setInMapData(boolean inMapData);

    /**
     * Returns the drawer that renders the info below this marker, or null when no info flags are
     * set. It is usually passed back into LiveMapMarkerInfoBelowDrawer.getInstance so that the
     * drawer and its cached state are reused.
     */
    LiveMapMarkerInfoBelowDrawer getInfoBelowDrawer();

    /**
     * Replaces the stored drawer. Setting null turns the info below the marker off as far as this
     * marker is concerned.
     */
    void setInfoBelowDrawer(LiveMapMarkerInfoBelowDrawer infoBelowDrawer);

}
