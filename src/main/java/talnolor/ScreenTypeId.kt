package talnolor

/** The kinds of screen that a screen reports about itself. */
enum class ScreenTypeId {
    DEPARTURE_REQUEST,
}
