/*
 * Returns true when a non-null list is empty or exactly one of its ModelItems has a null value,
 * and false for a null list. Elements must be ModelItems, or the cast throws.
 */
package talnolor;

import java.util.Iterator;
import java.util.List;

public final class SingleNullItemPredicate implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        if (list != null) {
            int i = 0;
            if (!list.isEmpty()) {
                Iterator it = list.iterator();
                int i4 = 0;
                while (it.hasNext()) {
                    // Counts the items whose value is null; if the count overflows int,
                    // CollectionHelpers.throwCountOverflow is called.
                    if (((de.talnolor.model.ModelItem) it.next()).getValue() == null &&
                            ++i4 < 0
                    ) {
                        CollectionHelpers.throwCountOverflow();
                        throw null;
                    }
                }
                i = i4;
            }
            // Example: [null, "x"] counts 1 and gives true, while two nulls give false because the
            // list is not empty.
            if (i == 1) {
                return true;
            }
            return list.isEmpty();
        }
        return false;
    }
}
