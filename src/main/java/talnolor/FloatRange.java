/*
 * Closed float interval from start to endInclusive. It is empty when start exceeds endInclusive,
 * and all empty ranges are equal and hash alike.
 */
package talnolor;

public final class FloatRange implements ComparableRange {

    public final float start;
    public final float endInclusive;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public boolean lessThanOrEquals(Comparable box1, Comparable box2) {
        // Both boxes are unboxed as Number, so any numeric boxes compare by their float values.
        return ((Number) box1).floatValue() <= ((Number) box2).floatValue();
    }

    public boolean equals(Object obj) {
        if (obj instanceof FloatRange) {
            // Any two empty ranges are equal regardless of their bounds, for example 3..1 and
            // 5..2.
            if (isEmpty()) {
                if (!((FloatRange) obj).isEmpty()) {
                    return false;
                }
                return true;
            }
            FloatRange floatRange = (FloatRange) obj;
            if (start == floatRange.start && endInclusive == floatRange.endInclusive) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Comparable getStart() {
        return start;
    }

    public int hashCode() {
        int hashCode;
        if (isEmpty()) {
            // Every empty range hashes to -1, which keeps hashCode consistent with equals treating
            // them as equal.
            hashCode = -1;
        } else {
            int hashCode2 = Float.hashCode(start) * 31;
            int hashCode3 = Float.hashCode(endInclusive);
            hashCode = hashCode2 + hashCode3;
        }
        return hashCode;
    }

    @Override
    public Comparable getEndInclusive() {
        return endInclusive;
    }

    @Override
    public boolean isEmpty() {
        // Written as a negation so that a NaN bound, for which every comparison is false, makes
        // the range empty.
        return !(start <= endInclusive);
    }

    public String toString() {
        return start + ".." + endInclusive;
    }
}
