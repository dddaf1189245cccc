/*
 * Adapts an existing iterator as an item source. Every call to iterator() returns that same
 * iterator, so the items can be traversed only once.
 */
package talnolor;

import java.util.Iterator;

public final class IteratorIterable2 implements ItemSource<Object> {

    public final Iterator source;

    public IteratorIterable2(Iterator it) {
        this.source = it;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.source;
    }
}
