/*
 * Returns a composable lambda that forwards all ten parameters, in declaration order, to
 * ModalBottomSheetLayout, with the sheet state passed in as style. The arguments are positional,
 * so reordering either this parameter list or the call changes which value reaches which slot. The
 * lambda adds no state or layout of its own.
 */
package talnolor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@OptIn(ExperimentalMaterialApi::class)
internal fun heroBackgroundLayer(
    headerContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier,
    style: ModalBottomSheetState,
    enabled: Boolean,
    shape: Shape,
    elevation: Dp,
    containerColor: Color,
    contentColor: Color,
    borderColor: Color,
    icon: @Composable () -> Unit,
): @Composable () -> Unit = {
    ModalBottomSheetLayout(
        headerContent,
        modifier,
        style,
        enabled,
        shape,
        elevation,
        containerColor,
        contentColor,
        borderColor,
        icon,
    )
}
