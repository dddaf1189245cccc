package de.talnolor.app;

import android.os.Build;
import android.util.Log;

import de.talnolor.proguard.Keep;
import de.talnolor.proguard.KeepFields;

import haf.BaseConfig;
import haf.ConfigSource;
import talnolor.JourneyRequestConfig;
import talnolor.MapItem;
import talnolor.TalnolorRequestParams;

/**
 * Typed accessors over the configuration keys; each unknown or missing value falls back to a
 * default, except NAVIGATION_MODE.
 */
public class MainConfig extends BaseConfig {
    public static MainConfig instance;
    public MainConfig(final ConfigSource cfg) {
        super(cfg);
        // Each new instance replaces the static instance, so the most recently constructed config
        // wins.
        instance = this;
    }

    public enum DelayedTimeFormat {
        SCHEDULED_DELAY, SCHEDULED_REAL, REAL_ICON
    }

    public enum StartMode {
        MANUAL_ONLY, ANY_INPUT, AUTOMATIC_START
    }

    @KeepFields
    public enum TariffRefreshMode {
        OFF, CON_DETAILS
    }

    @Keep
    public enum OverviewSortLayoutMode {
        MENU, BUTTONS
    }

    public enum SearchMethod {
        ONLINE, OFFLINE, HYBRID
    }

    /**
     * How the line of a journey's stops is coloured: in the one colour of the product, or in the
     * colour of each section.
     */
    @Keep
    public enum LegendType {
        NONE, REAL_ICON
    }

    public enum PerlMode {
        SINGLECOLOR, MULTICOLOR
    }

    @Keep
    public enum TariffLayoutMode {
        DEFAULT, SIMPLE
    }

    @KeepFields
    public enum RequestInitCurrentPosMode {
        OFF, APP_START, ON_DEMAND
    }

    @Keep
    public enum TariffListMode {
        OFF, UNGROUPED, GROUPED, EXPANDABLE, AUTO_EXPAND_FIRST
    }

    public final boolean showEmptyPushGroups() {
        return getBoolean("PUSH_SHOW_EMPTY_GROUPS", true);
    }

    /**
     * Whether the main activity shows its start screen while it starts up.
     */
    public final boolean isStartScreenEnabled() {
        return getBoolean("START_SCREEN_ENABLED", false);
    }

    /**
     * Whether the given search mode ("DEPARTURE", "ARRIVAL") may be chosen; each is on unless
     * SEARCH_MODE_<mode>_ENABLED turns it off.
     */
    public final boolean isSearchModeEnabled(String mode) {
        return getBoolean("SEARCH_MODE_" + mode + "_ENABLED", true);
    }

    public final boolean isTakeMeThereEnabled() {
        return getBoolean("TAKEMETHERE_ENABLED", false);
    }

    public final int getTakeMeThereBarPosition() {
        String value = getString("TAKEMETHERE_BAR_POSITION", "INVISIBLE");
        switch (value) {
            case "UNDER":
                return 1;
            case "ABOVE":
                return 2;
            default:
                // Any value other than UNDER or ABOVE, including the default INVISIBLE, maps to 3.
                return 3;
        }
    }

    /**
     * Whether real-time data is shown; on unless REALTIME_ENABLED turns it off.
     */
    public final boolean isRealtimeEnabled() {
        return getBoolean("REALTIME_ENABLED", true);
    }

    public final DelayedTimeFormat getDelayedTimeFormat() {
        String value = getString("DELAYED_TIME_FORMAT", "SCHEDULED_DELAY");
        switch (value) {
            case "SCHEDULED_REAL":
                return DelayedTimeFormat.SCHEDULED_REAL;
            case "REAL_ICON":
                return DelayedTimeFormat.REAL_ICON;
            default:
                return DelayedTimeFormat.SCHEDULED_DELAY;
        }
    }

    public final TariffListMode getTariffListMode(String configKey, TariffListMode configDefaultValue) {
        try {
            // A missing key reads as configDefaultValue, and so does a value that is no enum name.
            return TariffListMode.valueOf(getString(configKey, configDefaultValue.name()));
        } catch (IllegalArgumentException e) {
            Log.e("Config", "Illegal value for " + configKey, e);
            return configDefaultValue;
        }
    }

    /**
     * The legend under the journey details' stop list (JOURNEY_DETAILS_LEGEND); NONE when the key is
     * missing or no enum name.
     */
    public final LegendType journeyDetailsLegend() {
        try {
            return LegendType.valueOf(getString("JOURNEY_DETAILS_LEGEND", "NONE"));
        } catch (IllegalArgumentException e) {
            Log.e("Config", "Illegal value for JOURNEY_DETAILS_LEGEND", e);
            return LegendType.NONE;
        }
    }

    public final boolean isTripSearchCallPrevented() {
        return getBoolean("PREVENT_TRIPSEARCH_CALL", false);
    }

    public final SearchMethod getSearchMethod() {
        String value = getString("SEARCH_METHOD", "ONLINE");
        switch (value) {
            case "OFFLINE":
                return SearchMethod.OFFLINE;
            case "HYBRID":
                return SearchMethod.HYBRID;
            default:
                return SearchMethod.ONLINE;
        }
    }

    public final boolean isOfflineSearchEnabled() {
        return getSearchMethod() != SearchMethod.ONLINE;
    }


    @Override
    public final int getMaxVias() {
        return getInt("MAX_VIAS", 2);
    }

    public boolean isConfigured() { throw null; }

    /**
     * Whether request screens show the name of every chosen location (SHOW_ALL_LOCATION_NAMES);
     * otherwise only station names are shown.
     */
    public boolean showAllLocationNames() {
        return getBoolean("SHOW_ALL_LOCATION_NAMES", false);
    }

    /**
     * Whether a station table may be requested for a location that is not a station
     * (STATIONTABLE_ALLOW_NON_STATIONS); otherwise such a location only gets its info tab.
     */
    public boolean allowsNonStationTables() {
        return getBoolean("STATIONTABLE_ALLOW_NON_STATIONS", false);
    }

    /** Whether times are shown with a 24-hour clock: unless 12_HOURS_TIME asks for a 12-hour one. */
    public boolean is24HourFormat() {
        return !getBoolean("12_HOURS_TIME", false);
    }

    public final boolean isPullToRefreshEnabled() {
        String baseRefreshMode = getString("REFRESH_MODE", "");

        // HYBRID_REFRESH turns on both pull-to-refresh and the refresh button; an empty value
        // turns on neither.
        return baseRefreshMode.equals("PULL_TO_REFRESH_ONLY") || baseRefreshMode.equals("HYBRID_REFRESH");
    }

    public final boolean isButtonRefreshEnabled() {
        String baseRefreshMode = getString("REFRESH_MODE", "");

        return  baseRefreshMode.equals("HYBRID_REFRESH") || baseRefreshMode.equals("BUTTON_REFRESH_ONLY");
    }

    public final int getConnectionGroupMode() {
        return "TABBED_GROUPS".equals(getString("CONNECTION_GROUP_MODE", "")) ? 2 : 1;
    }

    public final int getNavigationMode() {
        String navigationMode = getString("NAVIGATION_MODE", "OFF");

        switch (navigationMode)
        {
            case "OFF":
                return 1;
            case "BACKGROUND":
                return 2;
            default:
                // Unlike the other getters, an unknown value here throws instead of falling back.
                throw new RuntimeException("Illegal config value for NAVIGATION_ENABLED: " + getString("NAVIGATION_MODE", null));
        }
    }

    public final TariffLayoutMode getTariffLayoutMode() {
        try {
            return TariffLayoutMode.valueOf(getString("TARIFF_LAYOUT_MODE", "DEFAULT"));
        } catch (Exception e) {
            Log.e("Config", "Illegal value for TARIFF_LAYOUT_MODE", e);
            return TariffLayoutMode.DEFAULT;
        }
    }

    public final boolean shouldHideMapActionBar(String mapType) {
        return getBoolean("MAP_SCREEN_HIDE_ACTIONBAR", false)
            && ("planner".equals(mapType) || "mobilitymap".equals(mapType));
    }

    /**
     * The name of the raw resource that holds the default map parameters, or null if there is
     * none.
     */
    public final String getMapDefaultConfigFile() {
        return getString("MAP_DEFAULT_CONFIG_FILE", null);
    }

    /**
     * Whether the map takes the products of its mobility and live map layers from the server.
     */
    public final boolean isServerMapProductsEnabled() {
        return getBoolean("MAP_USE_SERVER_PRODUCTS", false);
    }

    /**
     * Whether the map screen of the given map configuration ("livemap", "mobilitymap", ...) shows
     * the bottom navigation: MAP_SCREEN_BOTTOM_NAVIGATION_<MAPTYPE> where set, else wherever the
     * app uses the bottom navigation.
     */
    public final boolean isBottomNavigationEnabled(String mapType) {
        return getBoolean("MAP_SCREEN_BOTTOM_NAVIGATION_" + mapType.toUpperCase(java.util.Locale.ROOT),
            getBoolean("USE_BOTTOM_NAVIGATION", false));
    }

    public final boolean shouldHideStopsWithNoTimes() {
        return getBoolean("HIDE_STOPS_WITH_NO_TIMES", false);
    }

    @Override
    public final int getMaxAntiVias() {
        return getInt("MAX_ANTI_VIAS", 0);
    }

    public final boolean shouldPushJourney(int messageFlag) {
        final int pushMode = getInt("JOURNEY_PUSH_MODE", 0);

        // Push flag 4 must be set in ENABLE_PUSH, and the message flag must equal the push mode (1
        // or 2); mode 0 never pushes.
        return hasPushFlag(4) &&
                (
                        (pushMode == 1 && messageFlag == 1) ||
                                (pushMode == 2 && messageFlag == 2)
                );
    }

    public final boolean isMultiStationTableEnabled() {
        return getBoolean("MULTI_STATIONTABLE_ENABLED", false);
    }

    public final boolean shouldShowProductsDescription(MapItem searchRequest) {
        if (searchRequest instanceof TalnolorRequestParams) {
            return getBoolean("ALWAYS_SHOW_CONNECTION_PRODUCTS_DESCRIPTION", false);
        }

        if (searchRequest instanceof JourneyRequestConfig) {
            return getBoolean("ALWAYS_SHOW_STATIONTABLE_PRODUCTS_DESCRIPTION", false);
        }

        return false;
    }

    public final boolean isPushEnabled() {
        // Push counts as enabled when ENABLE_PUSH has any bit set or line push is on.
        return getInt("ENABLE_PUSH", 0) != 0 || getBoolean("ENABLE_LINE_PUSH", false);
    }

    public final boolean hasPushFlag(int flag) {
        // ENABLE_PUSH is a bit mask; for example a value of 5 has flags 1 and 4.
        return (flag & getInt("ENABLE_PUSH", 0)) != 0;
    }

    public final boolean shouldShowDetailsReminders() {
        // From API level 34 on, detail reminders are always off, whatever the config says.
        if (Build.VERSION.SDK_INT >= 34) {
            return false;
        } else {
            return getBoolean("DETAILS_REMINDERS_ENABLED", false);
        }
    }
}
