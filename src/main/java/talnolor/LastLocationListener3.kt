/*
 * Handles the last-known-location callback for a location handler: a null position triggers a
 * fresh location request unless the handler is cancelled, and a usable position starts a task that
 * processes it.
 */
package talnolor

import de.talnolor.positioning.CurrentLocationHandler
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import kotlin.jvm.internal.Ref

class LastLocationListener3(
    private val locator: CurrentLocationHandler,
    private val cancelled: Ref.BooleanRef
) : LocationService.LastLocationCallback {

    // Uses the last known position if there is one, otherwise requests a new location.
    override fun set(positioning: GeoPositioning?) {
        val handler = locator
        val cancelledRef = cancelled
        if (positioning == null || handler.cancelled) {
            // The second check runs under the handler's lock, so cancellation seen there
            // suppresses the request.
            synchronized(handler) {
                if (!handler.cancelled) {
                    handler.locationService.requestLocation(handler.locationRequest)
                }
            }
        } else {
            val coroutineContext = DefaultCoroutineContext
            // The new job replaces the handler's stored job; the task also gets the cancelled
            // flag.
            handler.job =
                CoroutineLauncher.createDeferredDefault(
                    coroutineContext,
                    null,
                    null,
                    CurrentLocationHandler.PositionUpdateTask(handler, positioning, cancelledRef, null),
                    3
                )
        }
    }
}
