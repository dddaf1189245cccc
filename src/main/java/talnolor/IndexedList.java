/*
 * Maps a flat index to the contiguous interval that contains it. Intervals are appended in order,
 * so each starts where the previous one ended. get checks bounds, tries the interval it last
 * returned, and falls back to a binary search that also updates that cache.
 */
package talnolor;

public final class IndexedList<T> {

    public int size;

    public final ObjectVector<IndexedRange<T>> intervals = new ObjectVector<>(new IndexedRange[16]);
    public IndexedRange<? extends T> lastInterval;

    /**
     * Zero-size intervals are skipped, so every stored interval covers at least one index. For
     * example, adding 3 and then 5 gives ranges [0,3) and [3,8), with size 8.
     */
    public final void addInterval(int i, SectionedList.Section section) {
        if (i < 0) {
            throw new IllegalArgumentException("size should be >=0");
        }
        if (i == 0) {
            return;
        }
        IndexedRange indexedRange = new IndexedRange(this.size, i, section);
        this.size += i;
        this.intervals.add(indexedRange);
    }

    public final IndexedRange<T> get(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(StringBuilderFactory.buildLabel(i, "Index ", ", size ").append(this.size).toString());
        }
        IndexedRange<? extends T> indexedRange = this.lastInterval;
        if (indexedRange != null) {
            int start = indexedRange.startIndex;
            // Fast path for repeated lookups that fall in the same interval as the previous hit;
            // the binary search is skipped.
            if (i < indexedRange.size + start && start <= i) {
                return (IndexedRange<T>) indexedRange;
            }
        }
        ObjectVector vector = this.intervals;
        IndexedRange<T> found = (IndexedRange<T>) vector.content[IntervalSearch.binarySearch(i, vector)];
        this.lastInterval = found;
        return found;
    }
}
