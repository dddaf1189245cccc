package talnolor

suspend fun LongPressDragLambda2(
    scope: TimedSuspendable,
    observer: TaskListener
) {
    // onStart fires on the first press; onPause fires only after that same pointer is released.
    val motionEvent = scope.awaitFirstPress()
     motionEvent.position
    observer.onStart()

    // Wait until no event reports the first pointer as still pressed
    do {
        val event = scope.awaitEvent(EventPass.Main)
    } while (event.changes.any { it.id == motionEvent.id && it.pressed })
    observer.onPause()
}
