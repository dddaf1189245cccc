package talnolor

/**
 * The screen a TRM campaign is shown on, handed to a screen by its name ("ARGS_TRM_NAME").
 */
enum class TrmScreenName {
    LOCATION_DETAILS,
    DEPARTURE_RESULTS,
}
