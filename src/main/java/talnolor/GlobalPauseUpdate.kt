/*
 * Suspend callback that forwards the pause flag and settings to the service's pause store and
 * returns that call's result.
 */
package talnolor

class GlobalPauseUpdate(
    val service: MyTripsNotificationsServiceImpl,
    val pause: Boolean,
    val notificationState: MyTripsUserSettings
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return service.pauseStore.setGlobalPause(pause, notificationState)
    }
}
