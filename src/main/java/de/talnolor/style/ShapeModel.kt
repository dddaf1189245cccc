package de.talnolor.style

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The spacing of the app's Compose list items, provided through shapesLocal.
 */
@Immutable
data class ShapeModel(
    val horizontalPadding: Dp = 16.dp,
    val verticalPadding: Dp = 8.dp,
    val spacing: Dp = 16.dp,
)
