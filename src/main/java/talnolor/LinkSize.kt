package talnolor

/**
 * Size of a text link. The link draws MEDIUM with the large link style and SMALL with the small
 * one; LARGE has no link style of its own.
 */
enum class LinkSize {
    LARGE,
    MEDIUM,
    SMALL,
}
