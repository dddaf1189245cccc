/*
 * A Modifier.Node that measures its child with the minimum dropped on one or both axes, sizes
 * itself to the child clamped into the incoming constraints, and asks layoutBlock where in the
 * leftover space to place the child. orientation picks the relaxed axis: Vertical frees the
 * height, Horizontal the width, and any other value, null included, frees both.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

public class WrapContentLayoutNode : Modifier.Node, MeasuringNode {

    public var orientation: WrapAxis? = null
    /**
     * Must be set to a function from packed size and layout direction to an offset before
     * placement; a null value fails the cast during placement.
     */
    public var layoutBlock: Lambda<*>? = null

    /** Not usable; always throws. */
    public constructor() : super() {
        throw NullPointerException()
    }

    public constructor(marker: Int) : super()

    override fun measure(measure: MeasuringScope, layout: MeasureProvider, constraints: Long): LayoutResult {

        val minWidth = if (orientation != WrapAxis.Vertical) 0 else ConstraintBits.minWidth(constraints)
        val minHeight = if (orientation != WrapAxis.Horizontal) 0 else ConstraintBits.minHeight(constraints)
        val placeable = layout.measure(
            ConstraintsBuilder.build(
                minWidth, ConstraintBits.maxWidth(constraints), minHeight, ConstraintBits.maxHeight(constraints)
            )
        )

        val width = placeable.width.coerceIn(ConstraintBits.minWidth(constraints), ConstraintBits.maxWidth(constraints))
        val height = placeable.height.coerceIn(ConstraintBits.minHeight(constraints), ConstraintBits.maxHeight(constraints))

        return measure.layout(width, height) {
            val block = this@WrapContentLayoutNode.layoutBlock
            // Free space packed as width in the high and height in the low 32 bits.
            val freeSpace = ((width - placeable.width).toLong() shl 32) or
                ((height - placeable.height).toLong() and 0xffffffffL)
            val position = (block as (PackedSize, Any?) -> PackedOffset)
                .invoke(PackedSize(freeSpace), measure.layoutDirection)

            place(placeable, position.packedValue)
        }
    }
}
