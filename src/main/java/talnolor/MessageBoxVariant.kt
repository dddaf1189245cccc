package talnolor

/**
 * Semantic look of a message box, which picks its background and content colours: information,
 * success, warning and error boxes, and neutral attribute boxes.
 */
enum class MessageBoxVariant {
    INFO,
    SUCCESS,
    WARNING,
    ERROR,
    ATTRIBUTE,
}
