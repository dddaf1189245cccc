package talnolor

import kotlin.Unit

class FrameTimeCallback : (Long) -> Unit {
    override fun invoke(p1: Long) {
        // The frame time is ignored; only the frame itself is awaited.
    }

    companion object {
        /**
         * Shared stateless instance, so frame waits allocate no new callback.
         */
        val instance = FrameTimeCallback()
    }
}
