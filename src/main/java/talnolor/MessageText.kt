package talnolor

/**
 * Severity of a small message box, which picks its colours and icon.
 */
enum class MessageText {
    INFO,
    WARNING,
    ERROR,
    ATTRIBUTE,
    SUCCESS,
}
