package talnolor

import kotlin.coroutines.coroutineContext

/**
 * Creates a suspending block that waits for the next frame of the frame clock in the current
 * coroutine context and passes the frame time to [onFrame].
 */
fun infiniteAnimationFrameBlock(onFrame: UnaryFunction<Long, Any?>): suspend () -> Any? = {
    frameClock(coroutineContext).onNextFrame(onFrame)
}
