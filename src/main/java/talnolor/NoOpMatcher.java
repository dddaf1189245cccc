/*
 * Item set that empties any store given to register and never treats two objects as equivalent.
 */
package talnolor;

public final class NoOpMatcher implements ItemSet {
    public static final NoOpMatcher INSTANCE = new NoOpMatcher();

    @Override
    public final void register(ItemSet.Store collection) {
        collection.clear();
    }

    @Override
    public final boolean isEquivalent(Object first, Object second) {
        return false;
    }
}
