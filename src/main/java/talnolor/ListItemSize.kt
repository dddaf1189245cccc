package talnolor

/**
 * The size variant of a list item: SMALL draws a small icon and leaves out the additional text
 * and the signets; BIG_TITLE and NORMAL draw the full item; DEFAULT is the catalog's starting
 * choice.
 */
enum class ListItemSize {
    DEFAULT,
    SMALL,
    NORMAL,
    BIG_TITLE,
}
