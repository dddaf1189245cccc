/*
 * Walks an array in both directions. The superclass keeps the cursor index, and hasNext and
 * hasPrevious decide where it may stop.
 */
package talnolor;

import java.util.NoSuchElementException;

public final class ArrayIterator2<T> extends BaseListIterator<T> {
    public final T[] items;

    public ArrayIterator2(int i, int i2, Object[] array) {
        super(i, i2);
        this.items = (T[]) array;
    }

    @Override
    public final T next() {
        if (hasNext()) {
            T[] values = this.items;
            int i = this.index;
            // Post-increment: the element at the old index is returned, so a cursor at 0 yields
            // items[0] and moves to 1.
            this.index = i + 1;
            return values[i];
        }
        throw new NoSuchElementException();
    }

    @Override
    public final T previous() {
        if (hasPrevious()) {
            T[] values = this.items;
            // Pre-decrement: calling previous right after next returns the same element, e.g.
            // index 1 becomes 0 and yields items[0].
            int i = this.index - 1;
            this.index = i;
            return values[i];
        }
        throw new NoSuchElementException();
    }
}
