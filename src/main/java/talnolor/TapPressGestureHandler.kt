/*
 * Turns pointer gestures into press events that share one pressedState. On each press it reports
 * Pressed through the optional callback and stores it, then waits for the gesture to end and
 * reports Released or Canceled and clears the state. Callback calls run in coroutines launched on
 * coroutineScope, while the wait for release runs in the gesture itself; taps go to whatever
 * callback tapCallbackState holds at that moment.
 */
package talnolor

import androidx.compose.runtime.MutableState

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapPressGestureHandler(
    private val coroutineScope: CoroutineScope2,
    private val pressedState: MutableState<PressEvent.Pressed?>,
    private val pressCallback: SuspendPredicate?,
    private val tapCallbackState: MutableState<(ZeroChecker) -> Unit>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        CoroutineScopeFactory.runScoped(
            TapDetectorCoroutine(
                this,
                { pressScope: PressScope, offset: ZeroChecker ->
                    coroutineScope.launch {
                        // Cancel a press that was never released or cancelled
                        pressedState.value?.let {
                            // Ending the leftover press first means listeners never see two
                            // Pressed events without an end between them.
                            pressCallback?.fetch(PressEvent.Canceled(it))
                            pressedState.value = null
                        }
                        val pressEvent = PressEvent.Pressed(offset.packedValue)
                        pressCallback?.fetch(pressEvent)
                        pressedState.value = pressEvent
                    }
                    // A false result is reported as Canceled below.
                    val released = pressScope.awaitRelease()
                    coroutineScope.launch {
                        // If the state is already null, this release reports nothing.
                        pressedState.value?.let {
                            val interaction = when {
                                !released -> PressEvent.Canceled(it)
                                else -> PressEvent.Released(it)
                            }
                            pressCallback?.fetch(interaction)
                            pressedState.value = null
                        }
                    }
                },
                { tapCallbackState.value(ZeroChecker(it.packedValue)) },
                PressScopeImpl(this),
            )
        )
    }
}
