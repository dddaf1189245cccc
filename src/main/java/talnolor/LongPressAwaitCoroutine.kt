/*
 * Loops over pointer events until the gesture stops, reporting its outcome through the three
 * shared Ref holders, which the caller reads after the call returns. Each round awaits one event
 * on the Main pass and one on the Final pass. Several checks can stop the loop, but only the b44.a
 * check also sets pressed.
 */
package talnolor

import kotlin.jvm.internal.Ref

class LongPressAwaitCoroutine (
    val pressed: Ref.BooleanRef,
    val firstDown: Ref.ObjectRef<lhd>,
    val lastDown: Ref.ObjectRef<lhd>,
) :
    suspend (a50) -> Unit {
    override suspend fun invoke(scope: a50) {
        var wasCancelled = false
        // Setting wasCancelled does not break out; the rest of the round still runs before the
        // condition is checked again.
        while (!wasCancelled) {
            val event = scope.i1(ahd.Main)
            // all is true on an empty change list, so an event with no changes ends the loop.
            val isPointerUp = event.a.all { zgd.c(it) }
            if (isPointerUp) {
                wasCancelled = true
            }
            val isPointerCancelled = event.a.any {
                it.b() || zgd.d(
                    it,
                    scope.a(),
                    scope.z0()
                )
            }
            if (isPointerCancelled) {
                wasCancelled = true
            }
            if (b44.a(event)) {
                wasCancelled = true
                pressed.element = true
            }
            // The final pass is awaited on every round, also once the gesture is over
            val finalEvent = scope.i1(ahd.Final)
            val isFinalPointerCancelled = finalEvent.a.any { it.b() }
            if (isFinalPointerCancelled) {
                wasCancelled = true
            }
            val isPointerUpFinal = xc4.d(
                event,
                firstDown.element.a
            )
            if (isPointerUpFinal) {
                // If no change has d set, tracking ends; otherwise both refs move to that change.
                val newDown = event.a.firstOrNull { it.d }
                if (newDown == null) {
                    wasCancelled = true
                } else {
                    firstDown.element = newDown
                    lastDown.element = newDown
                }
            } else {
                lastDown.element = event.a.firstOrNull {
                    jhd.a(
                        it.a,
                        firstDown.element.a
                    )
                }
            }
        }
    }
}
