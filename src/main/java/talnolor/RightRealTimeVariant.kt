package talnolor

/**
 * The size of a real-time text shown to the right of a time, from the largest to the smallest.
 */
enum class RightRealTimeVariant {
    XL,
    LARGE,
    MEDIUM,
    SMALL,
}
