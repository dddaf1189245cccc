/*
 * Iterable view over a list of items and their key index, also carrying an ItemState.
 */
package talnolor;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ItemIterable implements Iterable {
    public final ItemState state;
    public final List items;
    public final Map keyIndex;

    public ItemIterable(ItemState itemState, List list, Map map) {
        this.state = itemState;
        this.items = list;
        this.keyIndex = map;
    }

    @Override
    public final Iterator iterator() {
        // Each call returns a fresh ItemIterator, so the items can be traversed more than once.
        return new ItemIterator(this.items, this.keyIndex);
    }
}
