package talnolor

/**
 * Look of the search bar at the top of a screen ([SearchBarConfig]): the default bar, the bar with
 * a search field, or the bar inside a bottom sheet (with a drag handle). DEFAULT and SEARCH pad for
 * the status bar.
 */
enum class SearchVariant {
    DEFAULT,
    SEARCH,
    BOTTOM_SHEET,
}
