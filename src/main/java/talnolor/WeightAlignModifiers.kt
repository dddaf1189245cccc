/*
 * Implements the weight and horizontal alignment modifier extensions by appending the matching
 * layout elements to the modifier chain.
 */
package talnolor

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

class WeightAlignModifiers : WeightScope, AlignScope {
    override fun Modifier.weight(weight: Float, fill: Boolean): Modifier {
        // Zero, negative and NaN weights reach LayoutChecks.throwIllegalArgument, since NaN > 0.0
        // is false.
        if (!(weight > 0.0)) {
            LayoutChecks.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // Positive infinity is clamped to Float.MAX_VALUE.
        return this.then(LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, fill))
    }

    override fun Modifier.horizontalAlign(alignment: AlignmentSpec.Horizontal): Modifier {
        return this.then(HorizontalAlignElement(alignment))
    }
}
