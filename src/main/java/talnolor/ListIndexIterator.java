/*
 * Primitive int iterator over a cwf source. The index starts at zero, hasNext compares it with
 * source.g(), and nextInt returns source.d at the current index before advancing it.
 */
package talnolor;

public final class ListIndexIterator extends do8 {
    public int index;
    public final cwf<Object> source;

    public ListIndexIterator(cwf<Object> source) {
        super();
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.source.g();
    }

    @Override
    public final int nextInt() {
        cwf<Object> source = this.source;
        int i = this.index;
        this.index = i + 1;
        return source.d(i);
    }
}
