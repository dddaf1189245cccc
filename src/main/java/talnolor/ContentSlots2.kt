/*
 * Renders composable slots tied to ranges of an annotated string: for each range, ContentSlots
 * emits a Layout whose content receives the text that range covers. ChildrenMeasurePolicy measures
 * each child with the parent's constraints and stacks them all at the origin. ContentProviders is
 * a pair of empty placeholder and slot lists.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.unit.Constraints

val ContentProviders = Pair<
        List<AnnotatedString.Range<Placeholder>>,
        List<AnnotatedString.Range<@Composable (String) -> Unit>>
        >(emptyList(), emptyList())

@Composable
fun ContentSlots(
    text: AnnotatedString,
    slots: List<AnnotatedString.Range<@Composable (String) -> Unit>>
) {
    for (i in slots.indices) {
        val slot = slots[i]
        val content: @Composable (String) -> Unit = slot.item
        // Each slot gets its own Layout, and the content lambda receives the substring from
        // slot.start up to but not including slot.end; for example, range 6..11 of "Hello world"
        // gives "world".
        Layout(
            content = {
                val s = text.subSequence(slot.start, slot.end)
                content(s.text)
            },
            measurePolicy = ChildrenMeasurePolicy
        )
    }
}

object ChildrenMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables =
            ArrayList<Placeable>(measurables.size)
        var i = 0
        val size = measurables.size
        while (i < size) {
            placeables.add(measurables[i].measure(constraints))
            i++
        }
        // The reported size is always the maximum width and height, not the children's size, and
        // every child sits at the top-left corner, so children overlap.
        return layout(
            constraints.maxWidth,
            constraints.maxHeight
        ) {
            for (index in placeables.indices) {
                placeables[index].placeRelative(0, 0)
            }
        }
    }
}
