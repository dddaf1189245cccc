package talnolor

/**
 * How a divider between two parts of a screen is drawn: dotted between parts of one item, or as
 * a thin line above a row of buttons.
 */
enum class DividerStyle {
    DOTTED,
    BUTTON,
}
