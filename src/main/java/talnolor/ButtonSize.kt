package talnolor

/** The size of a button: SMALL fits into a list item, LARGE fills a screen's width. */
enum class ButtonSize {
    SMALL,
    LARGE,
}
