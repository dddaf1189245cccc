/*
 * Supplier that builds a new list serializer over the default item serializer on every call.
 */
package talnolor;

public final class DefaultStateProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(ItemSerializer.Default.INSTANCE);
    }
}
