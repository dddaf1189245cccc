/*
 * Sorts the lazily held list with EntryComparator and returns a new list of its entries' factories
 * in that order, skipping entries whose factory is null.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class SortedAccountListProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        List sorted = CollectionHelpers.sortedWith((List) LazyHolders.lazySecond.getValue(), new EntryComparator<>());
        ArrayList result = new ArrayList<>();
        int size = sorted.size();
        for (int i = 0; i < size; i++) {
            SuspendLoader.Factory factory = ((FactorySource) sorted.get(i)).getFactory();
            if (factory != null) {
                result.add(factory);
            }
        }
        return result;
    }
}
