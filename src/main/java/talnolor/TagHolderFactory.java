/*
 * Creates a new list serializer for TagValue elements on each invocation.
 */
package talnolor;

public final class TagHolderFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(TagValue.Serializer.INSTANCE);
    }
}
