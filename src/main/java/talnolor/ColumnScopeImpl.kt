/*
 * Builds modifiers for children of a column. weight checks and caps the factor, then appends a
 * LayoutWeightElement to the given modifier, and align appends a HorizontalAlignElement.
 */
package talnolor

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement

// ColumnScope-like scope with weight and horizontal alignment
class ColumnScopeImpl : BoxScope, RowColumnScope {

    override fun weight(
        modifier: androidx.compose.ui.d,
        weight: Float,
        fill: Boolean
    ): androidx.compose.ui.d {
        // The negated comparison also rejects NaN, because NaN > 0.0 is false, so zero, negative
        // and NaN weights all throw.
        if (!(weight > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // Only positive infinity exceeds Float.MAX_VALUE, so an infinite weight is capped to
        // Float.MAX_VALUE.
        val wtHolder = if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight
        return modifier.o(LayoutWeightElement(wtHolder, fill))
    }

    override fun align(
        modifier: androidx.compose.ui.d,
        alignment: AlignmentHorizontal
    ): androidx.compose.ui.d {
        return modifier.o( HorizontalAlignElement(alignment))
    }
}
