/*
 * Builds a new serializer for lists of strings on each call.
 */
package talnolor;

public final class EmptyStateProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer(StringSerializer.INSTANCE);
    }
}
