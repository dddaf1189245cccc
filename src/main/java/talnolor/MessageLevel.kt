package talnolor

/**
 * Tone in which the app shows a live navigation message; each [MessageSeverity] has one tone.
 */
enum class MessageLevel {
    INFO,
    SUCCESS,
    WARNING,
    ERROR,
}
