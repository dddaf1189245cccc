/*
 * Three observers set up in the constructor drive the controller: location-list updates, camera
 * events from mapEvent, and the floor chooser's selected level. cameraEvent supplies the bounds,
 * center and zoom read by filterLocationsInView, distanceTo and updateNearbyLocations.
 * nearestLocation carries the chosen location from one update to the next. locationLayer tracks
 * the one tile layer this class has on the map. updateNearbyLocations posts the sorted level list
 * to floorSelection.locationList, and it turns the component's own indoor display off whenever
 * that list is non-empty.
 */
package talnolor;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.events.CameraEvent;
import de.talnolor.model.BoundingBox;
import de.talnolor.model.Connection;
import de.talnolor.model.DataView;
import de.talnolor.model.FloorInfo;
import de.talnolor.model.GeoPoint;
import de.talnolor.model.Location;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.GeoUtilsKt;
import de.talnolor.utils.livedata.EventKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Finds the nearest location with indoor levels in the visible map area
 * and shows the layer of its level on the map.
 */
public final class MapLocationController {

    public final HashMap locationCache = new HashMap();

    public final Context context;
    public final MapViewModel viewModel;
    public final MapComponent mapComponent;

    /**
     * Last camera event, or null until one is set. While null, bounds filtering adds nothing,
     * every distance is Long.MAX_VALUE and updateNearbyLocations lists no levels.
     */
    public CameraEvent cameraEvent;
    /**
     * Location chosen by an earlier update. It serves as a fallback while the camera center stays
     * under 2000 meters from it, and it is cleared once the center moves farther away.
     */
    public volatile Location nearestLocation;
    /**
     * Tile layer currently added to mapComponent by this class, or null. showSelectedLayer removes
     * it before adding another.
     */
    public MapTileUrlProvider locationLayer;

    public MapLocationController(Context context,
                                 MapViewModel mapViewModel,
                                 LiveData<List<LocationParams>> currentLocations,
                                 MapComponent mapComponent,
                                 LifecycleOwner mainViewLifecycleOwner) {
        this.context = context;
        this.viewModel = mapViewModel;
        this.mapComponent = mapComponent;

        currentLocations.observe(mainViewLifecycleOwner, new MapLocationsObserver(this));

        // Camera events from mapViewModel.mapEvent go to a CameraEventListener, registered under
        // this class's name.
        EventKt.observeEvent(mapViewModel.mapEvent, mainViewLifecycleOwner,
            MapLocationController.class.getName(), new CameraEventListener(this));

        // the level the user picks in the floor chooser is shown
        mapViewModel.floorSelection.selectedLocation.observe(mainViewLifecycleOwner, this::showSelectedLayer);
    }

    /**
     * Builds the candidate list. All current locations come first, then the locations of the
     * chosen connection map data whose point lies inside the camera bounds. Entries are not
     * deduplicated, so a location present in both sources appears twice.
     */
    public final LinkedList filterLocationsInView(List<LocationParams> currentLocations) {
        LinkedList<LocationParams> locations = new LinkedList<>();
        if (currentLocations != null) {
            locations.addAll(currentLocations);
        }

        // the map data of the connection shown last on the map
        MapDataHolder mapDataHolder = null;
        // Later matches overwrite earlier ones. With no Connection-origin holder, only the current
        // locations are returned.
        for (MapDataHolder holder : viewModel.mapDataObjectsFlow.getValue()) {
            if (holder.getKey().getOrigin() instanceof Connection) {
                mapDataHolder = holder;
            }
        }
        if (mapDataHolder != null) {
            List<LocationParams> mapLocations = mapDataHolder.getMapData().getLocations();

            GeoPoint[] bounds = cameraEvent != null ? cameraEvent.getBounds() : null;
            // Without a camera event, or unless bounds hold exactly two non-null points, no
            // connection locations are added.
            if (bounds != null && bounds.length == 2 && bounds[0] != null && bounds[1] != null) {
                BoundingBox boundingBox = new BoundingBox(bounds[1], bounds[0]);
                for (LocationParams location : mapLocations) {
                    if (GeoUtils.isPointInRect(location.getLocation().getGeoPoint(), boundingBox))
                        locations.add(location);
                }
            }
        }
        return locations;
    }

    /**
     * Returns the distance in meters from the location's point to the camera center, or
     * Long.MAX_VALUE when either point is missing. Such a location never replaces an earlier
     * candidate and never passes the 2000-meter fallback check.
     */
    public final long distanceTo(Location loc) {
        GeoPoint geoPoint1 = loc.getGeoPoint();
        GeoPoint geoPoint2 = cameraEvent != null ? cameraEvent.getCenter() : null;

        return geoPoint1 != null && geoPoint2 != null ? GeoUtilsKt.distanceInMeters(geoPoint1, geoPoint2) : Long.MAX_VALUE;
    }

    /**
     * Chooses a location and level, publishes that level's views to the floor chooser and shows or
     * removes the matching layer.
     */
    public final void updateNearbyLocations(LinkedList<LocationParams> locationsInView) {
        // Offline or without a context it returns at once, leaving the layer, the indoor flag and
        // the posted list untouched.
        if (context == null || !AppUtils.isDeviceOnline(context)) return;

        List<DataView> nearbyLocations = null;
        // Below zoom 12, or with no camera event, nearbyLocations stays null. The layer is then
        // removed, indoor display is enabled and an empty list is posted.
        if (cameraEvent != null && !(cameraEvent.getZoom() < 12.0F)) {
            int currentLevel = Integer.MAX_VALUE;
            Location nearestLoc = null;
            for (LocationParams params : locationsInView) {
                if (params == null) continue;
                Location nextLocation = params.getLocation();
                if (nextLocation == null) continue;
                // A location with a main mast is judged by the mast's floor info, and the mast
                // becomes the candidate.
                if (nextLocation.getMainMast() != null) nextLocation = nextLocation.getMainMast();

                FloorInfo floorInfo = nextLocation.getFloorInfo();
                if (floorInfo == null) continue;

                List<DataView> flattened = floorInfo.flattenGraphs();
                if (flattened == null) continue;
                int levelCount = 0;
                int lastGroupIndex = Integer.MIN_VALUE;
                boolean hasIndoorLevel = false;
                int nextLevel = Integer.MAX_VALUE;
                for (DataView dataView : flattened) {
                    if (dataView == null) continue;
                    // levelCount counts runs of consecutive equal group indexes, not distinct
                    // ones. For example, groups 0, 0, 1, 0 give 3.
                    if (dataView.getGroupIndex() != lastGroupIndex) {
                        levelCount++;
                        lastGroupIndex = dataView.getGroupIndex();
                    }
                    // nextLevel ends as the lowest sub-group index over all non-null views. For
                    // example, sub-groups 2, -1, 0 give -1.
                    nextLevel = Math.min(nextLevel, dataView.getSubGroupIndex());
                    // A view outside group 0 or sub-group 0 marks the location as having indoor
                    // levels.
                    if (dataView.getGroupIndex() != 0 || dataView.getSubGroupIndex() != 0) {
                        hasIndoorLevel = true;
                    }
                }
                // only locations with indoor levels in a single group are candidates
                if (hasIndoorLevel && levelCount <= 1) {
                    // The candidate counts only if some view on its lowest sub-group has a
                    // non-zero index. The first such view decides, and the loop stops there.
                    for (DataView dataView : flattened) {
                        if (dataView == null || dataView.getSubGroupIndex() != nextLevel || dataView.getIndex() == 0)
                            continue;
                        // On a tie the earlier candidate stays. currentLevel takes the lowest
                        // sub-group index of the winner.
                        if (nearestLoc == null || distanceTo(nextLocation) < distanceTo(nearestLoc)) {
                            nearestLoc = nextLocation;
                            currentLevel = nextLevel;
                        }
                        break;
                    }
                }
            }
            // When no candidate qualifies this time, the previous location is reused if the camera
            // center is under 2000 meters from it. Otherwise that previous location is forgotten.
            if (nearestLoc == null && nearestLocation != null) {
                if (distanceTo(nearestLocation) < 2000) {
                    FloorInfo floorInfo = nearestLocation.getFloorInfo();
                    if (floorInfo != null) {
                        List<DataView> flattened = floorInfo.flattenGraphs();
                        if (flattened != null) {
                            for (DataView dataView : flattened) {
                                // currentLevel is still Integer.MAX_VALUE here, so it becomes the
                                // previous location's lowest sub-group index.
                                currentLevel = Math.min(currentLevel, dataView.getSubGroupIndex());
                            }
                        }
                        nearestLoc = nearestLocation;
                    }

                } else {
                    nearestLocation = null;
                }
            }
            // The chosen location is remembered, and its views on currentLevel with a non-zero
            // index form the list. Null floor info or a null graph list leaves the list null.
            if (nearestLoc != null) {
                nearestLocation = nearestLoc;
                LinkedList<DataView> matchingDataViews = new LinkedList<>();
                nearbyLocations = matchingDataViews;
                FloorInfo floorInfo = nearestLoc.getFloorInfo();
                if (floorInfo != null) {
                    List<DataView> flattened = floorInfo.flattenGraphs();
                    if (flattened != null) {
                        for (DataView dataView : flattened) {
                            if (dataView == null || dataView.getSubGroupIndex() != currentLevel || dataView.getIndex() == 0)
                                continue;
                            matchingDataViews.add(dataView);
                        }
                    } else {
                        nearbyLocations = null;
                    }
                } else {
                    nearbyLocations = null;
                }
            }
        }
        if (nearbyLocations != null) {
            // With exactly one view, its layer is shown directly, whatever the chooser currently
            // holds.
            if (nearbyLocations.size() == 1) {
                showSelectedLayer(nearbyLocations.get(0));
            } else if (nearbyLocations.size() > 1) {
                // With several views, the user's selection is kept only if a view with an equal
                // key is in the list. Otherwise the selection is cleared and no layer is shown.
                DataView selectedDataView = viewModel.floorSelection.selectedLocation.getValue();
                if (selectedDataView == null) {
                    // The posted null also reaches the selectedLocation observer registered in the
                    // constructor, which calls showSelectedLayer(null) again. The direct call
                    // removes the layer right away.
                    viewModel.floorSelection.selectedLocation.postValue(null);
                    showSelectedLayer(null);
                } else {
                    boolean foundSelectedView = false;
                    for (DataView dataView : nearbyLocations) {
                        if (dataView.toKey().equals(selectedDataView.toKey())) {
                            foundSelectedView = true;
                            break;
                        }
                    }
                    if (foundSelectedView) {
                        // Re-shows the selected level. Its layer is recreated, because
                        // showSelectedLayer first removes the current one.
                        showSelectedLayer(viewModel.floorSelection.selectedLocation.getValue());
                    } else {
                        viewModel.floorSelection.selectedLocation.postValue(null);
                        showSelectedLayer(null);
                    }
                }
            } else {
                // An empty list, as when no view on the level has a non-zero index, removes the
                // layer.
                showSelectedLayer(null);
            }
        } else {
            showSelectedLayer(null);
        }

        if (mapComponent != null) {
            // Indoor display is on for a null or empty list and off once one or more views are
            // listed.
            mapComponent.setIndoorEnabled(nearbyLocations == null || nearbyLocations.size() == 0);
        }
        if (nearbyLocations == null) {
            nearbyLocations = new ArrayList<>();
        }
        // Sorted by DataView's natural order. The posted list is never null; it is an empty
        // ArrayList when no levels apply.
        Collections.sort(nearbyLocations);
        viewModel.floorSelection.locationList.postValue(nearbyLocations);
    }

    /**
     * Removes the old location layer.
     * Adds and sets the new location layer to be displayed.
     */
    public final void showSelectedLayer(DataView selectedDataView) {
        // Removal happens even when the new selection is null, so passing null leaves no layer
        // from this class.
        if (locationLayer != null) {
            mapComponent.removeLayer(locationLayer);
            locationLayer = null;
        }
        // Without a context no new layer is created, so the map is left without one.
        if (selectedDataView != null && context != null) {
            locationLayer = new MapTileUrlProvider(selectedDataView, context);
            mapComponent.addLayer(locationLayer);
        }
    }
}
