/*
 * Callback taking coordinates that ignores them. While the flag is false, it launches a
 * SessionAction built from the session and trigger in the given scope.
 */
package talnolor

import androidx.compose.runtime.MutableState

internal class SessionTrigger(
    val scope: CoroutineScope,
    val flag: MutableState<Boolean>,
    val session: Animatable2,
    val trigger: ValueHolder2
) : (CoordinateSpace) -> Unit {

    override fun invoke(coordinates: CoordinateSpace) {
        if (!flag.value) {
            val action = SessionAction(session, null, trigger)
            CoroutineHelper.launch(scope, null, null, action, 3)
        }
    }
}
