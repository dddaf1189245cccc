/*
 * Mutable pair of int bounds with no checks, so start may exceed end; toString writes
 * MutableRange(start=, the start value and , end=, and leaves the end value and ')' to
 * TextBuilderUtils.
 */
package talnolor;

public final class MutableRange {
    public int start;
    public int end;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MutableRange(start=");
        sb.append(start).append(", end=");
        return TextBuilderUtils.appendIntAndChar(sb, end, ')');
    }
}
