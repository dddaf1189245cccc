/*
 * Layout modifier that sizes its content to the content's min or max intrinsic width, as chosen by
 * intrinsicSize. It answers intrinsic width and height queries by forwarding them to the child in
 * the same mode. Min selects the minimum; any other value selects the maximum.
 */
package talnolor;

public final class IntrinsicWidthModifier extends IntrinsicLayoutBase {
    public SizeMode intrinsicSize;
    public boolean enforceIncoming;

    @Override
    public final int measureIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        if (intrinsicSize == SizeMode.Min) {
            return measurable.minIntrinsicWidth(height);
        }

        return measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final long measure(JourneyProvider measureScope, long constraints) {
        int width;

        if (intrinsicSize == SizeMode.Min) {
            // The intrinsic width is asked for at the height taken from the incoming constraints.
            width = measureScope.minIntrinsicWidth(Constraints.heightOf(constraints));
        } else {
            width = measureScope.maxIntrinsicWidth(Constraints.heightOf(constraints));
        }

        // A negative intrinsic width is clamped to zero, so the constraints built below never get
        // a negative width.
        if (width < 0) {
            width = 0;
        }

        if (width < 0) {
            Preconditions2.requireArgument("width must be >= 0");
        }

        // Builds constraints with a fixed width (min and max both equal the measured width) and a
        // height from 0 to Integer.MAX_VALUE. For example, an intrinsic width of 120 produces a
        // width of exactly 120.
        return ConstraintsFactory.createConstraints(width, width, 0, Integer.MAX_VALUE);
    }

    @Override
    public final boolean isEnforceIncoming() {
        return this.enforceIncoming;
    }

    @Override
    public final int measureIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        // The intrinsic height is the child's min or max intrinsic height at the given width.
        if (intrinsicSize == SizeMode.Min) {
            return measurable.minIntrinsicHeight(width);
        }

        return measurable.maxIntrinsicHeight(width);
    }
}
