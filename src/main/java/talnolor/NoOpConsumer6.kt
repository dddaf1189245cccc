package talnolor

/**
 * Used where a click handler is required but clicks must have no effect.
 */
class NoOpConsumer6 : (ClickEvent) -> Unit {
    override fun invoke(event: ClickEvent) {
        // Deliberately ignores the event
    }
}
