/*
 * Holds a form input's label, search state, corner radii, side border visibility and callbacks.
 */
package talnolor

import androidx.compose.ui.unit.Dp

/**
 * Each corner radius defaults to Dp.Unspecified and each border to visible. onValueChanged
 * defaults to a lambda that does nothing, and onAsButtonClick defaults to null.
 */
data class FormInputConfig(
    val label: String,
    val input: ConnectionSearchState = ConnectionSearchState(),
    val cornerRadiusTopStart: Dp = Dp.Unspecified,
    val cornerRadiusTopEnd: Dp = Dp.Unspecified,
    val cornerRadiusBottomStart: Dp = Dp.Unspecified,
    val cornerRadiusBottomEnd: Dp = Dp.Unspecified,
    val borderTopVisible: Boolean = true,
    val borderStartVisible: Boolean = true,
    val borderBottomVisible: Boolean = true,
    val borderEndVisible: Boolean = true,
    val onValueChanged: DispatchFunction4<InputSide,
        ConnectionSearchField,
        String,
        ConnectionSearchState> = DispatchFunction4 { _, _, _, _ -> Unit },
    val onAsButtonClick: (() -> Unit)? = null,
)
