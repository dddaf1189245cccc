/*
 * Immutable pair of horizontal and vertical corner radii with value equality. rounded() returns a
 * new instance with both values passed through FloatUtils.round.
 */
package talnolor;

public final class CornerRadii {

    public final float horizontal;
    public final float vertical;

    /**
     * Defaults both radii to zero.
     */
    public CornerRadii() {
        this(0.0f, 0.0f);
    }

    public final CornerRadii rounded() {
        return new CornerRadii(FloatUtils.round(this.horizontal), FloatUtils.round(this.vertical));
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = obj instanceof CornerRadii;
        if (!z) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        CornerRadii cornerRadii = (CornerRadii) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // matches Float.hashCode, so equal objects hash alike.
        return Float.compare(this.horizontal, cornerRadii.horizontal) == 0 && Float.compare(this.vertical, cornerRadii.vertical) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.vertical) + Float.hashCode(this.horizontal) * 31;
    }

    @Override
    public final String toString() {
        return "CornerRadii(horizontal=" + this.horizontal + ", vertical=" + this.vertical + ')';
    }

    public CornerRadii(float f, float f2) {
        this.horizontal = f;
        this.vertical = f2;
    }
}
