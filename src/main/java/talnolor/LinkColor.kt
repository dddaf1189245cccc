package talnolor

/**
 * State of a text link, which picks its colour: the link colour, or the disabled colour for a
 * link that can't be clicked.
 */
enum class LinkColor {
    DEFAULT,
    DISABLED,
}
