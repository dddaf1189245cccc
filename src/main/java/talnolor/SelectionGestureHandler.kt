/*
 * Pointer input handler that maps each event delivered by bx5.b through c7f.a, then calls c7f.b
 * with the selection registrar or c7f.c with the text toolbar.
 */
package talnolor

import androidx.compose.ui.input.pointer.PointerInputEventHandler

class SelectionGestureHandler(
    private val selectionRegistrar: zhb,
    private val textToolbar: h2h,
) : PointerInputEventHandler {
    override suspend fun uhd.invoke() {
        val viewState = wd1(h())
        bx5.b(this) { currentEvent ->
            val event = c7f.a(currentEvent)
            when {
                // When c7f.d is true but the mask test or the check on a fails, neither branch
                // runs.
                c7f.d(event) && (event.c and 0x21) != 0 && event.a.none { it.b() } -> {
                    c7f.b(currentEvent, selectionRegistrar, viewState, event)
                }
                !c7f.d(event) -> c7f.c(currentEvent, textToolbar, event)
            }
        }
    }
}
