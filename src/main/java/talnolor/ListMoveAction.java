/*
 * Moves the element at one index to another index within a shared list.
 */
package talnolor;

import java.util.List;

public final class ListMoveAction implements TwoArgFunction {

    public final List $items;

    public ListMoveAction(List list) {
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = (Integer) obj;
        int i2 = (Integer) obj2;
        // Out-of-range indices leave the list unchanged; on [a, b, c], (0, 2) removes a, then
        // inserts it at 2, giving [b, c, a].
        if (i >= 0 && i < this.$items.size() && i2 >= 0 && i2 < this.$items.size()) {
            this.$items.add(i2, this.$items.remove(i));
        }
        return Unit.INSTANCE;
    }
}
