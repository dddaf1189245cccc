package talnolor

/** How a two-state option is drawn: as a switch or as a check box. */
enum class ToggleType {
    TOGGLE,
    CHECKBOX,
}
