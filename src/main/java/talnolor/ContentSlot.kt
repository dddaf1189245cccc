package talnolor

/**
 * Slot identified by key and index, with a factory for its content.
 */
class ContentSlot(
    val key: Int,
    val index: Int,
    val content: () -> SlotContent,
)
