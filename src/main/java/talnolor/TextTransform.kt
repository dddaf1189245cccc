package talnolor

/**
 * How a text style changes the case of its text: kept as given, or in upper or lower case.
 */
enum class TextTransform {
    ORIGINAL,
    UPPERCASE,
    LOWERCASE,
}
