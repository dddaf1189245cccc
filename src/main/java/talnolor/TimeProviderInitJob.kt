/*
 * Always fetches the time, then stores it only if currentTime still holds null.
 */
package talnolor

internal class TimeProviderInitJob(private val manager: TimeProviderImpl) {

    suspend operator fun invoke() {
        val deferredResponse = manager.currentTime
        val timeProvider = manager.timeSource
        deferredResponse.compareAndSet(null, timeProvider.fetchTime())
    }
}
