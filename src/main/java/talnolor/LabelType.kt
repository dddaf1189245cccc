package talnolor

/**
 * Look of a badge: the plain default, or the info variant that labels a connection.
 */
enum class LabelType {
    DEFAULT,
    INFO
}
