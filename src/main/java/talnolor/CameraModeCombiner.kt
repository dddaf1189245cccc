/*
 * Turns a camera event, a tracked location and a flag into a follow mode: no location gives NONE,
 * a true flag or a user-driven camera event gives FREE, and anything else gives FOLLOW.
 */
package talnolor

import de.talnolor.maps.events.CameraEvent
import de.talnolor.utils.livedata.Event

class CameraModeCombiner : TriFunction<Any?, Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val cameraEvent = p0 as Event<*>?
        val location = p1 as TrackedLocation?
        val last = p2 as Boolean?
        return when {
            location == null -> FollowMode.NONE
            last == true -> FollowMode.FREE
            else -> when {
                (cameraEvent?.peek() as CameraEvent?)?.userInteraction == true -> FollowMode.FREE
                else -> FollowMode.FOLLOW
            }
        }
    }
}
