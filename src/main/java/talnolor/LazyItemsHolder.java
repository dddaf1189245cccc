/*
 * Holds exactly one section. The constructor wraps the key provider and item content in a single
 * LazyItemInterval and stores it in a new IndexedList, which getSections returns.
 */
package talnolor;

/**
 * This class is used to store a list of items with their associated content.
 */
public final class LazyItemsHolder extends SectionedList<LazyItemInterval> {
    public final Function4<ItemScope, Integer, Composer, Integer, Unit> content;
    public final UnaryFunction<Integer, Object> keyProvider;
    public final IndexedList items;

    public LazyItemsHolder(Function4<? super ItemScope, ? super Integer, ? super Composer, ? super Integer, Unit> content,
            UnaryFunction<? super Integer, ? extends Object> keyProvider, int i) {
        // These unchecked casts narrow the wildcard parameter types to the exact types the fields
        // declare.
        this.content = (Function4<ItemScope, Integer, Composer, Integer, Unit>) content;
        this.keyProvider = (UnaryFunction<Integer, Object>) keyProvider;
        IndexedList indexedList = new IndexedList<>();
        // The count i is handed to the IndexedList together with the interval, which is built from
        // the same key provider and content.
        indexedList.items(i, new LazyItemInterval(keyProvider, content));
        this.items = indexedList;
    }

    @Override
    public final IndexedList getSections() {
        return this.items;
    }
}
