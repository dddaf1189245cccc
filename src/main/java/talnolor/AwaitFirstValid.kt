package talnolor

suspend fun InputEventScope.awaitFirstValid(): InputChange {
    while (true) {
        val event = awaitEvent(EventPass.Main)
        // Accept only an event whose type has one of the 0x42 bits and in which every change is an unconsumed new press
        if ((event.type and 0x42) != 0 &&
            event.changes.none { it.isConsumed() || it.previouslyDown || !it.down }
        ) {
            // Every change passed the check above, so the first one is a valid new press; an event
            // with no changes would fail here.
            return event.changes[0]
        }
    }
}
