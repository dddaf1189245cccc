package talnolor

/**
 * The size and weight of a real-time text shown below a time, from the largest to the smallest.
 */
enum class BottomRealTimeVariant {
    XL,
    XL_BOLD,
    LARGE,
    LARGE_SEMI_BOLD,
    MEDIUM,
    MEDIUM_BOLD,
    SMALL,
    SMALL_LIGHT,
}
