/*
 * On a tap, calls onTap first and then opens the context menu at the tapped offset by writing
 * Open(offset) into the view state.
 */
package talnolor

import kotlin.Unit
import androidx.compose.ui.geometry.Offset

class SelectionChangeHandler(
    private val onTap: () -> Unit,
    private val state: ContextMenuViewState,
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        onTap()
        state.state.value = ContextMenuViewState.ContextMenuStatus.Open(offset)
    }
}
