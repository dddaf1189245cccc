package talnolor

/**
 * Look of a message icon. The icon draws the first five by ordinal (info, success, warning and
 * error with their message colours, then the plain neutral icon); DEFAULT is what a configuration
 * gives when it names no variant.
 */
enum class MessageIconVariant {
    INFO,
    SUCCESS,
    WARNING,
    ERROR,
    NEUTRAL,
    DEFAULT,
}
