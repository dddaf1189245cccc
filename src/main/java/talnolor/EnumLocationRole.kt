package talnolor

/**
 * The role that a location match request is made for; the request service picks the match mode
 * from it.
 */
enum class EnumLocationRole {
    ROLE_STOP,
    ROLE_SOURCE,
    ROLE_DESTINATION,
    ROLE_MERGE_STOPS,
    ROLE_REVERSE_GEOCODE,
}
