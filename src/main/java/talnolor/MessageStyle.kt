package talnolor

/**
 * How a message is shown, by the weight of what it says.
 */
enum class MessageStyle {
    UNKNOWN,
    CRITICAL,
    HINT,
    INFO,
    ANNOUNCEMENT,
    SUCCESS,
}
