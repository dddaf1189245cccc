/*
 * Drives the drag of one selection handle, start or end, through a TextSelectionManager. onStart
 * marks the dragged handle and records the start point, onSeek adds each delta and reselects text
 * at the new position, and onPause or onStop end the drag and show the floating toolbar again.
 */
package talnolor

import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.geometry.Offset

class SelectionDragListener(private val manager: TextSelectionManager, private val isStartHandle: Boolean) : TaskListener {
    override fun onStart() {
        manager.draggingHandle = if (isStartHandle) SelectionAnchor.SelectionStart else SelectionAnchor.SelectionEnd
        val shiftOffset = SelectionHandleDefaults.shiftOffset(manager.getHandlePosition(isStartHandle))
        val state = manager.state
        val layoutResult = state?.layoutResult
        // Without a layout result nothing is reset, so onSeek later builds on the previous
        // dragBeginPosition and dragTotalDistance.
        if (layoutResult != null) {
            manager.dragBeginPosition = layoutResult.toDecorationOffset(shiftOffset)
            manager.currentDragPosition = manager.dragBeginPosition
            manager.dragTotalDistance = Offset.Zero
            manager.previousRawDragOffset = -1
            manager.state?.isInTouchMode = true
            manager.updateFloatingToolbar(false)
        }
    }

    override fun onProgress(position: Offset) {
    }

    override fun onPause() {
        manager.draggingHandle = null
        manager.currentDragPosition = null
        manager.updateFloatingToolbar(true)
    }

    override fun onSeek(delta: Offset) {
        // Deltas are summed, so the position stays anchored to the drag start.
        manager.dragTotalDistance = manager.dragTotalDistance + delta
        // For example, begin (10,20) with deltas (5,0) and (3,-2) gives (18,18).
        manager.currentDragPosition = manager.dragBeginPosition + manager.dragTotalDistance
        manager.updateSelection(
            manager.value,
            manager.currentDragPosition!!,
            false,
            isStartHandle,
            SelectionAdjustment.CharacterWithWordAccelerate,
            true,
        )
        manager.updateFloatingToolbar(false)
    }

    override fun onCancel() {
    }

    override fun onStop() {
        manager.draggingHandle = null
        manager.currentDragPosition = null
        manager.updateFloatingToolbar(true)
    }
}
