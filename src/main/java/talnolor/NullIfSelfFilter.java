/*
 * Returns null when the given entry is the very same instance as the owner's current item,
 * compared by reference, and otherwise returns the entry unchanged.
 */
package talnolor;

public final class NullIfSelfFilter implements Function1 {
    public final ItemOwner owner;

    public NullIfSelfFilter(ItemOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        EntryItem current = (EntryItem) value;
        return current == this.owner.item ? null : current;
    }
}
