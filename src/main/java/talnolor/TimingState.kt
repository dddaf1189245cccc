package talnolor

/**
 * Where a stop of a running journey stands against the current time: already passed, the
 * vehicle at the stop, the next stop being approached, or a later stop.
 */
enum class TimingState {
    PASSED,
    CURRENT,
    APPROACHING,
    FUTURE,
}
