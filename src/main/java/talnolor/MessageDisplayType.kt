package talnolor

/**
 * How a message container shows a message: as an icon only, as a short teaser that opens the
 * whole message, with its head only, inside a combined group, in full with its external content,
 * or as a tagged attribute line.
 */
enum class MessageDisplayType {
    ICON,
    SHORT,
    HEAD,
    COMBINED,
    LONG,
    ATTRIBUTE,
}
