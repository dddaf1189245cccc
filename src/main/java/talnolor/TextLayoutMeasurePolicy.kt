package talnolor

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * The layout of the design system's texts ([AnnotatedText], [TransformedText]): the text is
 * measured within the incoming constraints and takes exactly the size it measures, placed at the
 * top start.
 */
class TextLayoutMeasurePolicy : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return scope.layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }
}
