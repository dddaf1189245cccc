/*
 * Fixed corner size held as a float in density-independent units and turned into pixels by the
 * supplied Density. Equality and hashing go by that float alone.
 */
package talnolor;

public final class AbsoluteCornerSize2 implements CornerSize {
    public final float size;

    public AbsoluteCornerSize2(float f) {
        this.size = f;
    }

    @Override
    public float toPx(long j, Density dens) {
        // The long argument is not read, so one size gives the same pixels for any j.
        return dens.toPx(this.size);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsoluteCornerSize2)) {
            return false;
        }
        return FloatComparisons.isEqual(this.size, ((AbsoluteCornerSize2) obj).size);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public String toString() {
        return Reflection2.appendValue(new StringBuilder("CornerSize(size = "), this.size, ".dp)");
    }
}
