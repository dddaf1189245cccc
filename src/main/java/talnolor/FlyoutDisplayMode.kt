package talnolor

/**
 * What a map flyout shows (see de.talnolor.maps.flyout.FlyoutProvider); its name, lowercase, is
 * the flyout type the tracking reports.
 */
enum class FlyoutDisplayMode {
    LOCATION,
    JOURNEY,
    LIST,
    MAP_PLANNER
}
