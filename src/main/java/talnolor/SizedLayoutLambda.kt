/*
 * Builds a policy from the scope's packed size and layout direction, wraps it with the placeholder
 * spec, and returns the wrapped result.
 */
package talnolor

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

class SizedLayoutLambda(val measurePolicy: MeasurePolicyFactory, val placeholderSpec: ThumbValueAdapter) : Function1<MeasureScope, MeasureResult> {
    override fun invoke(p1: MeasureScope): MeasureResult {
        return p1.wrap(LayoutWrapper(PlaceholderLayout(measurePolicy.create(p1.params.packedSize(), p1.params.getLayoutDirection(), p1), placeholderSpec)))
    }
}
