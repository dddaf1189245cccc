package talnolor

/**
 * Look of the bottom navigation bar: the default bar, or the bar inside a bottom sheet.
 */
enum class NavigationBarVariant {
    DEFAULT,
    BOTTOM_SHEET,
}
