package talnolor

/**
 * Why a leg cannot be resolved, in the order in which the leg states are checked.
 */
enum class ResolutionErrorType {
    CANCELLED,
    PARTIALLY_CANCELLED,
    NOT_REACHABLE,
    UNCERTAINLY_DELAYED,
}
