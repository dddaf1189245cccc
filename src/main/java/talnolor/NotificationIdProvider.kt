package talnolor

import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out the ids of the push notifications: each call a new one, so that one notification
 * doesn't replace another. The count starts from the time of the process's start in seconds, so
 * that ids of an earlier process aren't handed out again.
 */
object NotificationIdProvider {
    private val next = AtomicInteger((System.currentTimeMillis() / 1000).toInt())

    @JvmStatic
    fun nextId(): Int = next.incrementAndGet()
}
