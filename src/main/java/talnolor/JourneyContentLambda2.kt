/*
 * Invoking it hands the container a lambda that builds a MapOverlayLambda from every stored field
 * and invokes it at once. The overlay is therefore composed wherever the container places the
 * lambda it is given.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class JourneyContentLambda2(
    val container: @Composable (@Composable () -> Unit) -> Unit,
    val visibilityState: VisibilityState,
    val textStyleHolder: TextStyleHolder,
    val sheetIndex: Int,
    val sheetCount: Int,
    val dragInfo: DragInfo,
    val connectionSearchState: ConnectionSearchState,
    val requestFactory: RequestFactory,
    val modifier: Modifier,
    val prefixModifier: Modifier,
    val suffixModifier: Modifier,
    val contentModifier: Modifier,
    val viewState: ViewState,
    val scrollState: i5h,
    val enabled: Boolean,
    val visible: Boolean,
    val content: Function1<*, *>,
    val sheetState: omc,
    val density: gv3
) {
    @Composable
    operator fun invoke(
        
    ) {
        // Copies the visible field into a local before the lambda captures it. The overlay then
        // receives this local rather than reading the field.
        val visible = visible
        // the container receives the content as a composable lambda
        container {
            MapOverlayLambda(
                visibilityState, textStyleHolder,
                sheetIndex, sheetCount, dragInfo, connectionSearchState, requestFactory, modifier, prefixModifier, suffixModifier, contentModifier, viewState, scrollState, enabled, visible, content, sheetState, density)()
        }
    }
}
