/*
 * Describes a range by its start index and size, linked to a section. The constructor rejects a
 * negative start or a size of zero or less with an IllegalArgumentException, so for example (0, 1)
 * is accepted and (0, 0) is not.
 */
package talnolor;

public final class IndexedRange<T> {
    public final SectionedList.Section observer;
    public final int size;
    public final int startIndex;

    public IndexedRange(int i, int i2, SectionedList.Section section) {
        this.startIndex = i;
        this.size = i2;
        this.observer = section;
        if (i < 0) {
            throw new IllegalArgumentException("startIndex should be >= 0");
        }
        if (i2 <= 0) {
            throw new IllegalArgumentException("size should be > 0");
        }
    }
}
