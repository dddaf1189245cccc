package talnolor

/**
 * The outcome of checking a request's input locations before the request is sent; all but
 * NORMALIZATION_PENDING keep the request from being sent.
 */
enum class ValidatorState {
    CANCELLED,
    INVALID,
    INCOMPLETE,
    INCOMPLETE_START,
    INCOMPLETE_TARGET,
    INCOMPLETE_START_TARGET,
    INCOMPLETE_STATION,
    TRANSPORT_MODE_INCOMPATIBLE,
    INCOMPLETE_RECENT_LOCATION,
    INCOMPLETE_TABLE_STATION,
    NORMALIZATION_PENDING,
    LOCATION_UNKNOWN,
    CURRENT_POSITION_UNKNOWN,
}
