package talnolor

/**
 * The text style a time is shown in, named by the typography it uses.
 */
enum class TimeVariant {
    BODY2_EMPHASIS,
    BODY3,
}
