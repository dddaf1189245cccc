/*
 * Layout node that sizes content to its min or max intrinsic height, chosen by mode. Both
 * intrinsic height queries return that same chosen value, and measureHeight turns it into
 * constraints whose height bounds both equal it.
 */
package talnolor;

public final class SizeModifierNode extends IntrinsicLayoutBase {
    public SizeMode mode;
    public boolean enforcesMinimum;

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return this.mode == SizeMode.Min ? intrinsicMeasurable.minIntrinsicHeight(i) : intrinsicMeasurable.maxIntrinsicHeight(i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return this.mode == SizeMode.Min ? intrinsicMeasurable.minIntrinsicHeight(i) : intrinsicMeasurable.maxIntrinsicHeight(i);
    }

    @Override
    public final long measureHeight(JourneyProvider journeyProvider, long j) {
        int i;
        // The intrinsic height is asked for at the widest allowed width; a negative result becomes
        // 0, and an intrinsic height of 48 gives constraints built from 0, Integer.MAX_VALUE, 48
        // and 48.
        int maxWidth = Constraints.maxWidth(j);
        if (this.mode == SizeMode.Min) {
            i = journeyProvider.minIntrinsicHeight(maxWidth);
        } else {
            i = journeyProvider.maxIntrinsicHeight(maxWidth);
        }
        if (i < 0) {
            i = 0;
        }
        if (i < 0) {
            Preconditions2.requireArgument("height must be >= 0");
        }
        return ConstraintsHelper.createConstraints(0, Integer.MAX_VALUE, i, i);
    }

    @Override
    public final boolean isMinimumEnforced() {
        return this.enforcesMinimum;
    }
}
