/*
 * Value type for a tab's left edge, width and content width, with equality, hashing and a readable
 * form built over all three floats.
 */
package talnolor;

public final class TabPosition {
    public final float left;
    public final float width;
    public final float contentWidth;

    public TabPosition(float left, float width, float contentWidth) {
        this.left = left;
        this.width = width;
        this.contentWidth = contentWidth;
    }

    @Override
    public final boolean equals(Object it) {
        if (this == it) {
            return true;
        }
        if (!(it instanceof TabPosition)) {
            return false;
        }
        // Each float is compared with FloatUtils.areEqual; hashCode mixes the same three fields,
        // so the two must be changed together.
        return FloatUtils.areEqual(this.left, ((TabPosition) it).left) && FloatUtils.areEqual(this.width, ((TabPosition) it).width) && FloatUtils.areEqual(this.contentWidth, ((TabPosition) it).contentWidth);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.contentWidth) + HashUtils.hashWith(Float.hashCode(this.left) * 31, this.width, 31);
    }

    @Override
    public final String toString() {
        // right is derived rather than stored: left 10 and width 40 print right=50.
        return "TabPosition(left=" + FloatUtils.format(this.left) + ", right=" + FloatUtils.format(this.left + this.width) + ", width=" + FloatUtils.format(this.width) + ", contentWidth=" + FloatUtils.format(this.contentWidth) + ")";
    }
}
