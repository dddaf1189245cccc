package talnolor

/**
 * How much of a message an entry of a message list shows: the short teaser or the whole text.
 */
enum class DisplayLength {
    SHORT,
    LONG,
}
