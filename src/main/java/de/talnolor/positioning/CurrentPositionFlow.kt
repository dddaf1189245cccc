/*
 * Turns location updates into a coroutine Flow and offers a suspending read of the last known
 * location. currentPositionFlow binds the location service and requests updates through a
 * PositionTracker, whose listener pushes each new position into the flow's channel; it unbinds
 * when collection stops. The listener keeps the last emitted position in a shared reference and
 * drops positions too close to it. The conflated buffer keeps only the newest unread value.
 */
package de.talnolor.positioning

import android.content.Context
import de.talnolor.utils.distanceInMeters
import talnolor.PositionTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref


internal class FlowLocationCallback(
    private val flow: ProducerScope<GeoPositioning>,
    private val old: Ref.ObjectRef<GeoPositioning?>,
) : LocationServiceListener {
    /**
     * Produces an event into a flow
     *
     * @param value that will be produced
     */
    override fun onLocationFound(value: GeoPositioning) {

        // A missing previous value, or one without a point, lets the new value through. Example:
        // with METERS accuracy 25, an 18 m move is skipped; with accuracy 5, a 12 m move is sent.
        // Any move under 10 m is skipped regardless of accuracy.
        old.element?.let { oldValue ->
            oldValue.point?.let { oldPoint ->
                val distance = distanceInMeters(oldPoint, value.point)
                // skip positions that did not move beyond their accuracy or at least 10 m
                if (GeoPositioning.AccuracyType.METERS == value.accuracyType && distance <= value.accuracy
                    || distance < 10) return
            }
        }

        // The reference changes only for values that are sent, so distance is measured from the
        // last emitted position, not the last received one.
        old.element = value
        // trySend never suspends, and with the conflated buffer a slow collector sees only the
        // latest position.
        flow.trySend(value)
    }

    override fun onError(type: LocationServiceListener.ErrorType) {
        // Closing without a cause ends collection normally, after any buffered value is delivered.
        flow.close()
    }

    override fun onTimeout() {
        //Not used
    }
}


/**
 * Returns a flow
 *
 * @return A Flow which can cold emit values into it
 */
fun currentPositionFlow(
    context: Context,
    updateDelay: Int = 1_000,
): Flow<GeoPositioning> = callbackFlow {
    val service: LocationService = LocationServiceFactory.getLocationService(context)

    val old = Ref.ObjectRef<GeoPositioning?>()

    val request = PositionTracker(FlowLocationCallback(this, old))
    request.updateCount = updateDelay

    //Listener beim LocationService registrieren
    val registration = service.bind()
    service.requestLocation(request)
    // Runs when the collector cancels or the channel closes, undoing requestLocation and then
    // bind.
    awaitClose {
        service.cancelRequest(request)
        service.release(registration)
    }
}.buffer(Channel.CONFLATED)


suspend fun LocationService.awaitLastLocation(
) : GeoPositioning? = suspendCancellableCoroutine { cont ->
    val listener = object : LocationService.LastLocationCallback {
        override fun set(positioning: GeoPositioning?) {
            // The isActive check keeps a late or repeated callback from resuming a continuation
            // that was already resumed or cancelled.
            if (cont.isActive) cont.resume(positioning)
        }
    }
    val task = getLastLocation(listener)
    // Cancelling the coroutine also cancels the pending last-location task.
    cont.invokeOnCancellation { task.cancel() }
}
