/*
 * Suspend block that builds the text toolbar menu for a focused field from its
 * TextFieldSelectionManager and shows it. Each action stays null unless the current selection,
 * isSelectionEnabled and clipboard content allow it, so the toolbar offers only applicable items.
 * Copy, cut and paste each launch their own coroutine undispatched in the manager's scope and then
 * call finishAction, while select-all and the status callback run directly. The menu rectangle
 * spans both selection handles and the cursor tops, extended downward by 25 times the layout
 * density.
 */
package talnolor

import androidx.compose.foundation.text.selection.TextFieldSelectionManager

import kotlin.Unit
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ShowSelectionToolbarCoroutine(val manager: TextFieldSelectionManager) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val copyAction: (() -> Unit)?
        val pasteAction: (() -> Unit)?
        val cutAction: (() -> Unit)?
        val selectAllAction: (() -> Unit)?
        val statusUpdateAction: (() -> Unit)?
        if (!this.manager.isFocused()) {
            // An unfocused field gets no toolbar.
            return
        }
        val layoutD = this.manager.layoutResult
        // The menu is built only when there is no layout result or its isEnabled state is true;
        // otherwise nothing is shown.
        if (layoutD == null || layoutD.isEnabled.value as Boolean) {
            // A collapsed selection, where start equals end, has nothing to copy.
            if (this.manager.value.selection.collapsed) {
                copyAction = null
            } else {
                copyAction = {
                    val actionScope = manager.scope
                    if (actionScope != null) {
                        actionScope.launch(
                            start = CoroutineStart.UNDISPATCHED,
                            block = ShowToolbarCopySuspend(manager, null)
                        )
                    }
                    manager.finishAction()
                }
            }
            // Cut needs both a non-empty selection and isSelectionEnabled.
            if (this.manager.value.selection.collapsed || !this.manager.isSelectionEnabled()) {
                cutAction = null
            } else {
                cutAction = {
                    val actionScope = manager.scope
                    if (actionScope != null) {
                        actionScope.launch(
                            start = CoroutineStart.UNDISPATCHED,
                            block = CutActionContinuation(manager, null)
                        )
                    }
                    manager.finishAction()
                }
            }
            if (!this.manager.isSelectionEnabled()) {
                pasteAction = null
            } else {
                val clipboard = this.manager.stateHolder

                val clipEntry = clipboard?.getState()

                if (clipEntry != null && clipEntry.clipData.getDescription().hasMimeType("text/*")) {
                    pasteAction = {
                        val actionScope = manager.scope
                        if (actionScope != null) {
                            actionScope.launch(
                                start = CoroutineStart.UNDISPATCHED,
                                block = ShowToolbarPasteAction(manager, null)
                            )
                        }
                        manager.finishAction()
                    }
                } else {
                    pasteAction = null
                }
            }
            // Select all is hidden once the selection already covers the whole text, e.g. five
            // characters selected in a five-character text.
            if (this.manager.value.selection.length !=
                this.manager.value.annotatedString.text.length
            ) {
                selectAllAction = {
                    manager.selectAll()
                }
            } else {
                selectAllAction = null
            }
            // The status action invokes onStatusUpdate only if that callback is set.
            if (this.manager.isSelectionEnabled() && this.manager.value.selection.collapsed) {
                statusUpdateAction = {
                    manager.onStatusUpdate?.invoke()
                }
            } else {
                statusUpdateAction = null
            }
            val textToolbar = this.manager.toolbar
            // Without a toolbar the built actions are dropped.
            if (textToolbar == null) {
                return
            }
            val state = this.manager.layoutResult
            // A layout result still on its first frame counts as missing, which yields Rect.Zero.
            val activeState = if (state == null || state.isFirstFrame) {
                null
            } else {
                state
            }
            val rect: Rect = if (activeState == null) {
                Rect.Zero
            } else {
                // Selection offsets are mapped from original to transformed text so they index the
                // laid-out text used for cursor rectangles.
                val startOffset = manager.offsetMapping.originalToTransformed(
                    manager.value.selection.start
                )
                val endOffset = manager.offsetMapping.originalToTransformed(
                    manager.value.selection.end
                )

                // Handle offsets are packed Longs with x in the high 32 bits and y in the low 32,
                // converted to the active layout's local space; no layout gives 0L, that is (0,
                // 0).
                val startHandle: Long =
                    manager.layoutResult?.getActiveLayout()?.parentToLocal(manager.getHandleOffset(true)) ?: 0L

                val endHandle: Long =
                    manager.layoutResult?.getActiveLayout()?.parentToLocal(manager.getHandleOffset(false)) ?: 0L

                val startCoordinates = manager.layoutResult?.getActiveLayout()
                val startTop = if (startCoordinates == null) {
                    0.0f
                } else {
                    val cursorTop = activeState.getLayoutWrapper()?.let {
                        it.layout.getCursorRect(startOffset).top
                    } ?: 0.0f
                    // Packs (0, cursorTop) into an offset, converts it to local space and keeps
                    // only the low 32 bits, the y value.
                    Float.fromBits(
                        (startCoordinates.parentToLocal(
                            (0.0f.toRawBits().toLong() shl 32) or (cursorTop.toRawBits().toLong() and 0xffffffffL)
                        ) and 0xffffffffL).toInt()
                    )
                }

                val endCoordinates = manager.layoutResult?.getActiveLayout()
                val endTop = if (endCoordinates == null) {
                    0.0f
                } else {
                    val cursorTop = activeState.getLayoutWrapper()?.let {
                        it.layout.getCursorRect(endOffset).top
                    } ?: 0.0f
                    Float.fromBits(
                        (endCoordinates.parentToLocal(
                            (0.0f.toRawBits().toLong() shl 32) or (cursorTop.toRawBits().toLong() and 0xffffffffL)
                        ) and 0xffffffffL).toInt()
                    )
                }

                // E.g. handles at (40, 30) and (10, 50) with cursor tops 12 and 32 give left 10,
                // right 40, top 12 and bottom 50 plus the density padding.
                val startX = Float.fromBits((startHandle shr 32).toInt())
                val endX = Float.fromBits((endHandle shr 32).toInt())
                val left = minOf(startX, endX)
                val right = maxOf(startX, endX)
                val top = minOf(startTop, endTop)
                val bottom = maxOf(
                    Float.fromBits((startHandle and 0xffffffffL).toInt()),
                    Float.fromBits((endHandle and 0xffffffffL).toInt())
                )

                Rect(left, top, right, activeState.layoutInput.density.density * 25 + bottom)
            }
            textToolbar.showMenu(rect, copyAction, pasteAction, cutAction, selectAllAction, statusUpdateAction)
        }
    }

}
