package de.talnolor.maps.component;

import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.talnolor.maps.LocationParams;
import de.talnolor.maps.MapShape;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.TileUrlProvider;
import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.maps.data.MapData;
import de.talnolor.maps.marker.MapMarker;
import de.talnolor.maps.pojo.MapMode;
import de.talnolor.model.BoundingBox;
import de.talnolor.model.GeoPoint;
import de.talnolor.model.Location;
import de.talnolor.model.MapGeometry;
import de.talnolor.model.MatchingJourney;

import talnolor.MapProjection;

import java.util.List;

import org.json.JSONException;

/**
 * Contract between the screens and a concrete map engine. Callers configure it once through
 * configure and add content only after the map reports it is loaded, which runWhenMapIsLoaded and
 * isMapLoaded exist to coordinate. Every add method has a matching remove that takes the same
 * object, so an implementation has to be able to find earlier additions by identity or equality.
 * The two ARG_ keys are argument names for activities and must stay in step with whoever reads
 * them, since a renamed key silently falls back to that reader's default.
 */
public interface MapComponent {

    /**
     * Rotation argument for activities.
     */
    String ARG_ROTATION_ENABLED = "de.talnolor.android.arguments.ROTATION_ENABLED";

    /**
     * Tilt argument for activities.
     */
    String ARG_TILT_ENABLED = "de.talnolor.android.arguments.TILT_ENABLED";

    /**
     * configures the map component
     *
     * @param configuration the map configuration
     */
    void configure(@NonNull MapConfiguration configuration);

    /**
     * clears the whole map
     */
    void clear();

    /**
     * sets the padding of the map
     *
     * @param left   left padding
     * @param top    top padding
     * @param right  right padding
     * @param bottom bottom padding
     */
    void setPadding(int left, int top, int right, int bottom);

    /**
     * Enables or disables the request of the user's current location on the map.
     *
     * @param enabled true if enabled
     */
    void setMyLocationEnabled(boolean enabled);

    /**
     * Sets the map mode.
     *
     * @param mode the map mode, or {@code null}
     */
    void setMapMode(@Nullable MapMode mode);

    /**
     * Returns the currently selected map mode.
     *
     * @return the current map mode
     */
    @Nullable
    MapMode getMapMode();

    /**
     * Adds a multipoint geometry item
     *
     * @param geometry the geometry object
     */
    void addMapGeometry(@NonNull MapGeometry geometry) throws JSONException;

    /**
     * Removes a geometry item
     *
     * @param childToRemove the geometry object
     */
    void removeMapGeometry(@NonNull MapGeometry childToRemove);

    /**
     * Adds shape such as polylines or polygons
     */
    void addShape(@NonNull MapShape shape);

    /**
     * Removes a shape
     */
    void removeShape(@NonNull MapShape shape);

    /**
     * Adds the map data to the map
     * @param mapData the map data
     */
    void addMapData(@NonNull MapData mapData);

    /**
     * Removes the map data from the map
     * @param navigationMap the map data
     */
    void removeMapData(@NonNull MapData navigationMap);

    /**
     * Returns whether the given map data is visible on the map
     *
     * @param navigationMap the map to check
     * @return true if the map is currently visible, false otherwise
     */
    boolean hasMapData(@NonNull MapData navigationMap);

    /**
     * Returns whether the given marker is visible on the map
     *
     * @param marker the marker to check for
     * @return true if the marker is currently visible, false otherwise
     */
    boolean hasJourneyMarker(@NonNull MapMarker marker);

    /**
     * Returns the locations added to the map.
     *
     * @return the locations
     */
    @NonNull
    List<Location> getAddedLocations();

    /**
     * Adds a marker for the given journey params.
     *
     * @param journeyParams the {@link NearbyJourneyParams}
     * @return the added marker
     */
    @NonNull
    MapMarker addMarker(@NonNull NearbyJourneyParams journeyParams);

    /**
     * Adds a marker for the given location params.
     *
     * @param locationParams the {@link LocationParams}
     * @return the added marker
     */
    @NonNull
    MapMarker addMarker(@NonNull LocationParams locationParams);

    /**
     * Removes the given location from the map
     *
     * @param location the location to be removed
     */
    void removeMarker(@Nullable Location location);

    /**
     * Removes the given journey from the map
     *
     * @param matchingJourney the journey to be removed
     */
    void removeMarker(@Nullable MatchingJourney matchingJourney);

    /**
     * Adds a new layer with the given tile url provider to the map.
     *
     * @param tileUrlProvider the tile url provider which will be used to get tiles for this layer
     */
    void addLayer(@NonNull TileUrlProvider tileUrlProvider);

    /**
     * Updates the given layer.
     *
     * @param tileUrlProvider the new tile url provider for the layer
     */
    void updateLayer(@NonNull TileUrlProvider tileUrlProvider);

    /**
     * Removes the layer with the given tile url provider from the map.
     *
     * @param tileUrlProvider the tile url provider to be removed from the layers
     */
    void removeLayer(@NonNull TileUrlProvider tileUrlProvider);

    /**
     * Sets the mode how the bearings of updates are handled.
     *
     * @param mode the bearings update mode
     */
    void setBearingUpdateMode(@NonNull BearingUpdateMode mode);

    /**
     * Toggles the indoor display on the map.
     *
     * @param state whether the indoor display should be visible
     */
    void setIndoorEnabled(boolean state);

    /**
     * Blocks the user from interacting with the camera position (zoom, rotation, tilt)
     *
     * @param blocked <code>true</code> if the user cannot change the map position, <code>false</code> otherwise
     */
    void setBlockingCameraInteraction(boolean blocked);

    /**
     * Returns whether the currently interaction with the map position is blocked
     *
     * @return true if the interaction is blocked, false otherwise
     */
    boolean isBlockingCameraInteraction();

    /**
     * Set the bounding box that should be used when the map is refreshed.
     *
     * @param box the initial bounding box
     */
    void setInitialBoundingBox(@Nullable BoundingBox box);

    /**
     * Limits the map to a certain bounding box, meaning the map view cannot be moved outside of this bounding box.
     *
     * @param box the maximum bounding box for the map
     */
    void setMaxBoundingBox(@Nullable BoundingBox box);

    /**
     * Gets the maximum bounding box set in {@link #setMaxBoundingBox(BoundingBox)}.
     *
     * @return the bounding box or null
     */
    BoundingBox getMaxBoundingBox();

    /**
     * Sets the minimum zoom level, meaning the user cannot zoom out further that this level.
     *
     * @param minZoomLevel the minimum zoom level
     */
    void setMinZoomLevel(float minZoomLevel);

    /**
     * Sets the maximum zoom level, meaning the user cannot zoom in further that this level.
     *
     * @param maxZoomLevel the maximum zoom level
     */
    void setMaxZoomLevel(float maxZoomLevel);

    /**
     * Resets the viewport of the map.
     */
    void resetViewport();

    /**
     * Returns the zoom level of the map
     *
     * @return the zoom level
     */
    float getZoomLevel();

    /**
     * Returns the map center
     *
     * @return the center geo point
     */
    GeoPoint getCenter();

    /**
     * Converts the given coordinate into pixels.
     *
     * @param geoPoint    the coordinate
     */
    Point toPixels(GeoPoint geoPoint, Point to);

    /**
     * Converts the given screen pixels into coordinates.
     *
     * @return the coordinate
     */
    GeoPoint fromPixels(float x, float y);

    /**
     * Moves the camera to the given zoom position.
     *
     * @param builder the zoom position builder
     */
    void zoom(ZoomPositionBuilder builder);

    /**
     * Returns the map projection.
     * The map projection provides helper methods to convert coordinates to screen pixels.
     * @return the map projection
     */
    @Nullable
    MapProjection getProjection();

    /**
     * Runs the given runnable when the map is loaded.
     */
    void runWhenMapIsLoaded(@NonNull Runnable runnable);

    /**
     * Returns whether the map is already loaded.
     */
    boolean isMapLoaded();

    /**
     * sets up the map to enable dynamic rotation
     *
     * @param enabled whether rotation is enabled or not
     */
    void setRotationEnabled(boolean enabled);

    /**
     * @return {@code true} if rotation is enabled
     */
    boolean isRotationEnabled();

    /**
     * sets up the map to enable dynamic tilt
     *
     * @param enabled whether tilt is enabled or not
     */
    void setTiltEnabled(boolean enabled);

    /**
     * @return {@code true} if tilt is enabled
     */
    boolean isTiltEnabled();

    /**
     * Returns the fragment to which this map component is attached to.
     *
     * @return the attached fragment or null if it isn't attached to a fragment
     */
    Fragment getMapFragment();
}
