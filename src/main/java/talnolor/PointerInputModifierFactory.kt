/*
 * Builds a pointer-input Modifier by working the Compose slot table by hand. Each rememberedValue
 * and changed call reads the next slot in turn, so these calls must run in this exact order on
 * every composition. The remembered pointer state and the controller are shared by the disposable
 * effect and the input handler. The handler also receives the latest onPointerEvent.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Create a [Modifier] implementing the actual pointer input handling. */
class PointerInputModifierFactory(
    val onPointerEvent: (PointerEventInfo) -> Unit,
    val gestureController: GestureController
) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The replace group keyed by this constant keeps these slots apart from the caller's. It
        // must be closed by endReplaceGroup before returning.
        composer.startReplaceGroup(-102778667)
        var scope = composer.rememberedValue()
        if (scope === Composer.Empty) {
            scope = CompositionEffects.createCoroutineScope(composer)
            composer.updateRememberedValue(scope)
        }
        val coroutineScope = scope as CoroutineScope
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = CompositionStates.newState(null)
            composer.updateRememberedValue(state)
        }
        val pointerState = state as MutableState<*>
        val latestOnPointerEvent = CompositionStates.rememberLatest(onPointerEvent, composer)
        val controller = gestureController
        val controllerChanged = composer.changed(controller)
        var effect = composer.rememberedValue()
        // A new effect is made when the controller changes, so the disposable effect keyed on the
        // controller restarts with the new one.
        if (controllerChanged || effect === Composer.Empty) {
            effect = PointerStateEffect(pointerState, controller)
            composer.updateRememberedValue(effect)
        }
        CompositionEffects.disposableEffect(controller, effect as (Any?) -> Any?, composer)
        val inputsChanged = composer.changedInstance(coroutineScope) or
                composer.changed(controller) or
                composer.changed(latestOnPointerEvent)
        var handler = composer.rememberedValue()
        // The handler is rebuilt if the scope, the controller or the latest callback changed.
        // Otherwise the stored handler is reused across recompositions.
        if (inputsChanged || handler === Composer.Empty) {
            handler = PointerStateInputHandler(coroutineScope, pointerState, controller, latestOnPointerEvent)
            composer.updateRememberedValue(handler)
        }
        val result = PointerInputs.pointerInput(Modifier, controller, handler as PointerInputEventHandler)
        composer.endReplaceGroup()
        return result
    }
}
