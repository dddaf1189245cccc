/*
 * Corner size given as a percentage of the smaller side of a shape, checked against the range 0 to
 * 100 when it is built.
 */
package talnolor;

public final class PercentCornerSize implements CornerSize {
    public final float percent;

    public PercentCornerSize(float f) {
        this.percent = f;
        if (f < 0.0f || f > 100.0f) {
            ArgumentChecks.throwIllegalArgument("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public final float toPx(long j, Density density) {
        // Example: 25 percent of a size whose smaller side is 200 gives 50 px. Density is not
        // used.
        return (this.percent / 100.0f) * SizeValue.getMinDimension(j);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        // Float.compare treats 0.0 and -0.0 as different, which matches Float.hashCode.
        return Float.compare(this.percent, ((PercentCornerSize) obj).percent) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override
    public final String toString() {
        return Reflection2.appendAndBuild(new StringBuilder("CornerSize(size = "), this.percent, "%)");
    }
}
