/*
 * Wraps one iterator as an ItemSource. Every call returns that same iterator, already advanced by
 * earlier use, so the items can only be walked once.
 */
package talnolor;

import java.util.Iterator;

public final class IteratorIterable implements ItemSource<Object> {
    public final Object iterator;

    public IteratorIterable(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final Iterator<Object> iterator() {
        return (Iterator) this.iterator;
    }
}
