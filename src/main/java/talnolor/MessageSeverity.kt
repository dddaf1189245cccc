package talnolor

/**
 * Severity of a live navigation message, taken from the kind of its content (success, info,
 * warning or error).
 */
enum class MessageSeverity {
    SUCCESS,
    INFO,
    WARNING,
    ERROR,
}
