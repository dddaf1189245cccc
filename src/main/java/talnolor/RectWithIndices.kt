/*
 * Pairs a float rectangle with its row and column index.
 */
package talnolor

import android.graphics.RectF

class RectWithIndices(
    val rectangle: RectF,
    val rowIndex: Int,
    val columnIndex: Int
)
