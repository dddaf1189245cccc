/*
 * Creates a new list serializer for ItemSerializer items on each invoke.
 */
package talnolor;

public final class LazyEmptyListProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(ItemSerializer.INSTANCE);
    }
}
