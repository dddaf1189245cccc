package de.talnolor.maps.data;

import androidx.annotation.Nullable;

import de.talnolor.maps.pojo.MapMode;

import talnolor.BoundingBoxConfig;
import talnolor.LiveMapOptions;
import talnolor.MobilityMap;
import talnolor.NetworkHaitiLayer;
import talnolor.Reachability;
import talnolor.WalkCircleConf;

import java.util.List;

/**
 * A map configuration contains all information which parts / components of a map are available for the user
 * and what the basic features of the app are.
 */
public interface MapConfiguration {

    /**
     * Returns the key of this configuration.
     *
     * @return the corresponding key
     */
    String getKey();

    /**
     * Returns the compatible app version or format.
     *
     * @return the version
     */
    String getPersistenceVersionCode();

    /**
     * Returns whether the given persistence version code is compatible with this
     * map configuration.
     *
     * @param persistenceVersionCode the version code, previously acquired with
     *                               {@link #getPersistenceVersionCode()}
     * @return true, if this version is compatible with this config, false if something has changed and the persisted settings are invalid
     */
    boolean isCompatibleVersion(String persistenceVersionCode);

    /**
     * Returns possible modes for this application
     *
     * @return all map modes
     */
    List<MapMode> getMapModes();

    /**
     * Gets the default map mode.
     *
     * @param persistedMapMode the map mode which was persisted, can be none
     * @return the default mode
     */
    MapMode getDefaultMapMode(@Nullable String persistedMapMode);

    /**
     * Returns the initial map view.
     *
     * @return the bounding box, or null if no initial map view is known
     */
    BoundingBoxConfig getBoundingBox();

    /**
     * Returns the initial map maxView.
     *
     * @return the bounding box, or null if no initial map maxView is known
     */
    BoundingBoxConfig getBoundingBoxMax();

    /**
     * Returns the name of the affected application/country.
     *
     * @return the name
     */
    String getName();

    /**
     * Gets the mobility map configuration.
     *
     * @return the configuration, null if the map should not support this feature
     */
    MobilityMap getMobilityMapConfiguration();

    /**
     * Gets the walk circle configuration
     *
     * @return the configuration, null if the map should not support walk circles
     */
    WalkCircleConf getWalkCircles();

    /**
     * Gets the network layer information
     *
     * @return null if the map should not support the network layer
     */
    NetworkHaitiLayer getNetworkLayer();

    /**
     * Gets the reachability tool configuration
     *
     * @return the reachability configuration
     */
    Reachability getReachability();

    /**
     * Gets the live map configuration.
     *
     * @return the configuration, or null if no livemap should be used
     */
    LiveMapOptions getLiveMapConfiguration();

    /**
     * Is book taxi form available on this map?
     *
     * @return true if available
     */
    boolean isBookTaxiEnabled();

    /**
     * Is QR code scanner for booking taxi available on this map?
     *
     * @return true if available
     */
    boolean isQrCodeEnabled();

    /**
     * Is the current position function in the map available?
     *
     * @return true if such a function should be displayed
     */
    boolean isCurrentPositionEnabled();

    /**
     * Is the material switcher in the map available?
     *
     * @return true if available
     */
    boolean isMaterialSwitcherEnabled();

    /**
     * Is a long click on a map position enabled?
     *
     * @return true if long clicking is enabled
     */
    boolean isLongClickEnabled();

    /**
     * Returns whether the map should have take me there functionality.
     *
     * @return true if take me there should be displayed
     */
    boolean getShowTakeMeThere();

    /**
     * Returns whether the map should have favorites functionality.
     *
     * @return true if favorites should be displayed
     */
    boolean getShowFavorites();

    /**
     * Returns whether the given map should display the quick walk button in the flyover
     *
     * @return true if shown
     */
    boolean isQuickWalkButtonEnabled();

    /**
     * Returns whether the given map should display the settings in the flyover
     *
     * @return true if shown
     */
    boolean isSettingsScreenEnabled();

    /**
     * Returns whether the current position should be in the initial zoom position of the map
     */
    boolean isInitialZoomCurrentPositionEnabled();

    /**
     * Returns whether the map should save its settings between different sessions
     *
     * @return true if saved
     */
    boolean getSaveSettingsPersistent();

    /**
     * Returns whether the rotation feature should be enabled or not.
     *
     * @return true if rotation feature is enabled
     */
    boolean isRotationEnabled();

    /**
     * Returns whether the tilt feature should be enabled or not.
     *
     * @return true if tilt feature is enabled
     */
    boolean isTiltEnabled();

    /**
     * Returns whether the bounding box should be shown on the map.
     * @return true if the box should be shown
     */
    boolean isShowBoundingBoxEnabled();

    /**
     * Returns whether to show the list view flyover on the map.
     * @return true if the flyover should be shown
     */
    boolean isShowListFlyoutEnabled();

    /**
     * Returns whether the external product filter is enabled.
     * @return true if enabled
     */
    boolean isExternalProductFilterEnabled();

    /**
     * Returns whether the location search should be shown on the map.
     * @return <code>true</code> if it is shown, <code>false</code> otherwise
     */
    boolean isLocationSearchEnabled();
}
