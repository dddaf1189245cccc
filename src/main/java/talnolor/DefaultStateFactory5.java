/*
 * Creates a new list serializer whose elements are serialized as strings.
 */
package talnolor;

public final class DefaultStateFactory5 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(StringSerializer.INSTANCE);
    }
}
