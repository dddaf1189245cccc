package talnolor

/**
 * The app events that Webbug.trackEvent records; the trackers get the constant's name as the
 * event name.
 */
enum class EventType {
    /** The app came back to the foreground (MainActivityBase). */
    APP_BROUGHT_TO_FRONT,
}
