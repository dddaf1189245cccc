package talnolor

/**
 * How the map camera follows a tracked train: not at all (nothing is tracked), freely (the user
 * moved the map away from it) or following it.
 */
enum class FollowMode {
    NONE,
    FREE,
    FOLLOW
}
