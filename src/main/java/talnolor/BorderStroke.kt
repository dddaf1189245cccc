/*
 * Pairs a border width in Dp with the painter that fills it.
 */
package talnolor

import androidx.compose.ui.unit.Dp

data class BorderStroke(val width: Dp, val brush: SolidColorPainter)
