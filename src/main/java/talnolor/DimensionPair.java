/*
 * Immutable pair of a left/right padding and a vertical gap, with value equality, hashing and a
 * readable string form.
 */
package talnolor;

public final class DimensionPair {
    public final float gapVertical;
    public final float paddingLeftRight;

    public DimensionPair(float paddingLeftRight, float gapVertical) {
        this.paddingLeftRight = paddingLeftRight;
        this.gapVertical = gapVertical;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DimensionPair)) {
            return false;
        }
        DimensionPair dimensionPair = (DimensionPair) other;
        // Both fields must match under FloatUtils.isEqual, with padding checked first.
        return FloatUtils.isEqual(this.paddingLeftRight, dimensionPair.paddingLeftRight) && FloatUtils.isEqual(this.gapVertical, dimensionPair.gapVertical);
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as 31 times the padding hash plus the gap hash, over the same
        // fields that equals checks.
        return Float.hashCode(this.paddingLeftRight) * 31 + Float.hashCode(this.gapVertical);
    }

    @Override
    public String toString() {
        // The label is fixed by this literal, not taken from the class name.
        return HtmlFormatter.format("DesignSystemGlobalDimensionsCanvasLvl2SectionLvl3Impl(paddingLeftRight=", FloatUtils.format(this.paddingLeftRight), ", gapVertical=", FloatUtils.format(this.gapVertical), ")");
    }
}
