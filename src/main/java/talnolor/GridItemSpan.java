/*
 * Immutable wrapper around one packed long. Equality, hashing and text all come from that value,
 * so two spans with the same bits are interchangeable.
 */
package talnolor;

@ImmutableValue
public final class GridItemSpan {
    public final long packedValue;

    public GridItemSpan(long j) {
        this.packedValue = j;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof GridItemSpan) && this.packedValue == ((GridItemSpan) obj).packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public String toString() {
        return "GridItemSpan(packedValue=" + this.packedValue + ")";
    }
}
