package talnolor

import androidx.compose.runtime.Composable

/** Content lambda passed to CanvasLvl2. */
@Composable
public fun CanvasLvl2Scope.CanvasContentLambda3() {
    // Renders the inner canvas content through ColumnContent inside this scope.
    ColumnContent(CanvasInnerContent())
}
