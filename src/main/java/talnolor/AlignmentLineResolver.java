/*
 * Finds where an alignment line sits for a layout node. A value already stored in the node's
 * measure result is used first. Otherwise the child's own line position is offset by the child's
 * placed position, which is read after re-placing the node with placing flags raised.
 */
package talnolor;

public final class AlignmentLineResolver {
    public static final int calculateAlignment(IntrinsicMeasureScope layoutNode, AlignmentLine alignLine) {
        IntrinsicMeasureScope child = layoutNode.getChild();
        if (child == null) {
            Preconditions.throwIllegalState("Child of " + layoutNode + " cannot be null when calculating alignment line");
        }
        // A stored key is answered directly. A null entry becomes Integer.MIN_VALUE, the same
        // sentinel returned when the child has no such line.
        if (layoutNode.getMeasureResult().getAlignmentLines().containsKey(alignLine)) {
            Integer num = (Integer) layoutNode.getMeasureResult().getAlignmentLines().get(alignLine);
            if (num != null) {
                return num.intValue();
            }
            return Integer.MIN_VALUE;
        }
        IntrinsicMeasureScope intrinsicMeasureScope = child;
        int position = intrinsicMeasureScope.calculateAlignmentLine(alignLine);
        if (position == Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        intrinsicMeasureScope.isShallowPlacing = true;
        layoutNode.isPlacingForAlignment = true;
        layoutNode.replace();
        intrinsicMeasureScope.isShallowPlacing = false;
        layoutNode.isPlacingForAlignment = false;
        // The position packs x in the high and y in the low 32 bits
        if (alignLine instanceof HorizontalAlignmentLine) {
            // Example: a child placed at y=20 with the line at 5 gives 25.
            return ((int) (intrinsicMeasureScope.getPosition() & 4294967295L)) + position;
        }
        return ((int) (intrinsicMeasureScope.getPosition() >> 32)) + position;
    }
}
