package talnolor

/** Where an instruction stands against the current one. */
enum class Timeline {
    PREVIOUS,
    CURRENT,
    NEXT,
}
