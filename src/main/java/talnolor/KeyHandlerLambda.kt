/*
 * Adds map key handling to a modifier: each key event goes to a MapLayerController before the
 * focused element, and the controller's result decides whether the event is consumed.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent

@Composable
fun Modifier.KeyHandlerLambda(state: VisibilityState, listener: MapLayerListener, stateSink: ConnectionSearchState, isMapEnabled: Boolean, isTrackingEnabled: Boolean, mapTool: MapTool, keyMapper: KeyMapper, pressHandler: PressHandler, tileZoomLevel: Int): Modifier {
    // Remembered, so key and tracking state outlive recompositions while the controller is rebuilt
    // with current arguments.
    val keyState = remember { MapKeyState() }
    val trackingState = remember { TrackingState() }
    val logic = MapLayerController(state, listener, stateSink, isMapEnabled, isTrackingEnabled, keyState, mapTool, keyMapper, trackingState, pressHandler, tileZoomLevel)
    val keyEventHandlerLambda: (KeyEvent) -> Boolean = remember(logic) { logic::process }
    return this.onPreviewKeyEvent(keyEventHandlerLambda)
}
