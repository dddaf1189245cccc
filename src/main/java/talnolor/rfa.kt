/*
 * Layout modifier extensions: a appends a weight element after rejecting weights not above zero,
 * and b appends a horizontal alignment element.
 */
package talnolor

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

class rfa : qfa, fj1 {

    override fun Modifier.a(weight: Float, fill: Boolean): Modifier {
        require(weight > 0.0) { "invalid weight; must be greater than zero" }
        return this.then(
            LayoutWeightElement(
                weight = weight.coerceAtMost(Float.MAX_VALUE),
                fill = fill
            )
        )
    }

    override fun Modifier.b(alignment: Alignment.Horizontal): Modifier = this.then(HorizontalAlignElement(alignment))
}
