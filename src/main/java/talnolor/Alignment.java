/*
 * Defines how content of one size is placed inside a larger space. The top-level place works on
 * packed long sizes and offsets and takes a layout direction, while the nested IntArrangement and
 * IntPlacement handle a single axis with ints. AlignmentConstants supplies shared two-axis
 * instances and single-axis biases, all built from the values -1, 0 and 1.
 */
package talnolor;

public interface Alignment {

    interface IntArrangement {
        int arrange(int totalSize, int size);
    }

    interface IntPlacement {
        int place(int size, int space, LayoutDirection layoutDirection);
    }

    /**
     * Both sizes and the returned offset are packed into longs rather than passed as separate
     * ints.
     */
    long place(long size, long space, LayoutDirection layoutDirection);

    final class AlignmentConstants {
        /**
         * In the nine two-axis constants, the first argument steps through -1, 0 and 1 along the
         * left, center and right names, and the second through the top, center and bottom names,
         * so center is (0, 0).
         */
        public static final AlignmentHorizontal topLeft = new AlignmentHorizontal(-1.0F, -1.0F);

        public static final AlignmentHorizontal topCenter = new AlignmentHorizontal(0.0F, -1.0F);

        public static final AlignmentHorizontal topRight = new AlignmentHorizontal(1.0F, -1.0F);

        public static final AlignmentHorizontal centerLeft = new AlignmentHorizontal(-1.0F, 0.0F);

        public static final AlignmentHorizontal center = new AlignmentHorizontal(0.0F, 0.0F);

        public static final AlignmentHorizontal centerRight = new AlignmentHorizontal(1.0F, 0.0F);

        public static final AlignmentHorizontal bottomLeft = new AlignmentHorizontal(-1.0F, 1.0F);

        public static final AlignmentHorizontal bottomCenter = new AlignmentHorizontal(0.0F, 1.0F);

        public static final AlignmentHorizontal bottomRight = new AlignmentHorizontal(1.0F, 1.0F);

        public static final AlignmentHorizontal.HorizontalBias horizontalBiasStart = new AlignmentHorizontal.HorizontalBias(-1.0F);
        public static final AlignmentHorizontal.HorizontalBias horizontalBiasCenter = new AlignmentHorizontal.HorizontalBias(0.0F);

        public static final AlignmentHorizontal.HorizontalBias horizontalBiasEnd = new AlignmentHorizontal.HorizontalBias(1.0F);

        public static final AlignmentHorizontal.VerticalBias verticalBiasTop = new AlignmentHorizontal.VerticalBias(-1.0F);

        public static final AlignmentHorizontal.VerticalBias verticalBiasCenter = new AlignmentHorizontal.VerticalBias(0.0F);

        public static final AlignmentHorizontal.VerticalBias verticalBiasBottom = new AlignmentHorizontal.VerticalBias(1.0F);
    }
}
