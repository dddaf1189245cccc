/*
 * Applies an enabled change from ToggleCallbacks to the shared VisibilityState by opening or
 * closing a session, scrolling into view and clearing the selection. Nothing happens unless
 * isEnabled actually changed.
 */
package talnolor

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

public class ToggleChangeHandler(
    val visibility: VisibilityState,
    val enabled: Boolean,
    val readOnly: Boolean,
    val stateHolder: AtomicStateHolder,
    val clickEvent: ClickEvent,
    val focusRequester: TextInputHost,
    val scope: PositionMapper,
    val dispatcher: SelectionHandler,
    val coroutineScope: CoroutineScope,
    val callbacks: ScrollRequester,

) : Lambda<Unit>(1), Function1<ToggleCallbacks, Unit> {

    override fun invoke(change: ToggleCallbacks) {
            val state = visibility
            if (state.isEnabled != change.isEnabled) {
                state.isEnabled = change.isEnabled
                // A session opens only when the state is now enabled and this handler was built
                // enabled and not read-only; otherwise it closes, even on enable.
                if (state.isEnabled && enabled && !readOnly) {
                    openSession(stateHolder, state, clickEvent, focusRequester, scope)
                } else {
                    closeSession(state)
                }
                if (change.isEnabled) {
                    // The scroll is launched only if a layout result exists, and it runs later in
                    // coroutineScope.
                    state.layoutResult
                        ?.let { layout ->
                            coroutineScope.launch {
                                scrollIntoView(callbacks, clickEvent, state, layout, scope)
                            }
                        }
                }
                if (!change.isEnabled) {
                    // Disabling calls deselect with null.
                    dispatcher.deselect(null)
                }
                
            }
        
    }
}
