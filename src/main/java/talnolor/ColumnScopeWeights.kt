/*
 * Supplies column-scope modifiers that attach weight and horizontal-alignment layout elements, and
 * delegates every other ColumnScope member to the wrapped scope. The file-level suppression lets
 * this code use Compose's internal LayoutWeightElement and HorizontalAlignElement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 *  Column scope that applies weights and horizontal alignment to its children.
 */
class ColumnScopeWeights(columnScope: ColumnScope) : ColumnContentScope, ColumnScope by columnScope {
    override fun Modifier.weight(weight: Float, fill: Boolean): Modifier {
        // Zero, negative and NaN weights fail here with IllegalArgumentException, since NaN > 0.0
        // is false; positive infinity passes and is clamped to Float.MAX_VALUE below.
        require(weight > 0.0) { "invalid weight; must be greater than zero" }
        return this.then(
            LayoutWeightElement(
                weight = weight.coerceAtMost(Float.MAX_VALUE),
                fill = fill
            )
        )
    }

    override fun Modifier.align(alignment: Alignment.Horizontal): Modifier = this.then(
        HorizontalAlignElement(
            horizontal = alignment
        )
    )
}
