/*
 * Runs as the callback that receives new layout coordinates. It records them, and when enabled it
 * refreshes handle visibility and selection flags for the current mode, syncs the state, then
 * pushes updated bounds to the input callback. The coordinates are stored before the enabled
 * check, so they stay current even when everything else is skipped. The final update needs all of
 * these: a transformer, a callback with focus, attached start coordinates, and end coordinates.
 */
package talnolor

import androidx.compose.foundation.text.selection.Selection

import androidx.compose.foundation.text.selection.SelectionMode

import kotlin.jvm.internal.Lambda

class SelectionUpdateAction(
    val state: LayoutStateHolder,
    val enabled: Boolean,
    val selectionHandle: SelectableLayoutModifier,
    val mapView: MapViewHolder,
    val layerHolder: PassItemLayer,
    val pathPoint: PipHandler
) : Lambda<Unit>(1), UnaryFunction<CoordinateSpace, Unit> {

    override fun invoke(value: CoordinateSpace) {
        state.lastCoordinates = value
        val transformer = state.transformer
        if (transformer != null) {
            transformer.startHandle = value
        }
        if (!enabled) return
        if (state.mode == SelectionMode.Selection) {
            val mapView = this.mapView
            val layerHolder = this.layerHolder
            // Selection is shown only while the handle is active and selectionHandle reports
            // enabled; otherwise it is hidden.
            if (state.isHandleActive.value && selectionHandle.isEnabled()) {
                mapView.showSelection()
            } else {
                mapView.hideSelection()
            }
            state.startHandleVisible.value = SelectionHelper.visibility(mapView, true)
            state.endHandleVisible.value = SelectionHelper.visibility(mapView, false)
            state.currentSelectionState.value = TextRange.isCollapsed(layerHolder.selectionValue)
        } else if (state.mode == SelectionMode.Cursor) {
            // In Cursor mode only the selection state flag is set, from the start-side visibility;
            // any other mode goes straight to the sync.
            state.currentSelectionState.value = SelectionHelper.visibility(mapView, true)
        }
        SelectionSync.sync(state, layerHolder, pathPoint)
        val currentTransformer = state.transformer
        if (currentTransformer != null) {
            val callback = state.callback
            if (callback != null && state.hasFocus) {
                val coords = currentTransformer.startHandle
                // Bounds are computed only when the start coordinates are attached and end
                // coordinates exist; otherwise no update is sent.
                if (coords != null && coords.isAttached) {
                    val endCoords = currentTransformer.endHandle
                    if (endCoords != null) {
                        val self = MapTapState(coords)
                        val startHandle = MapMotionPreference.boundsOf(coords)
                        val endHandle = coords.getBoundsIn(endCoords, false)
                        // Only the session that is still current receives the update
                        if (callback.inputService.currentSession.get() == callback) {
                            val layoutCoordinates = currentTransformer.layout
                            callback.delegate.update(layerHolder, pathPoint, layoutCoordinates, self, startHandle, endHandle)
                        }
                    }
                }
            }
        }
    }
}
