/*
 * Supplies a new list serializer for string elements each time it is invoked.
 */
package talnolor;

public final class DefaultStateFactory2 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(StringSerializer.INSTANCE);
    }
}
