/*
 * Supplies a new list serializer for PaymentDto elements on each invocation.
 */
package talnolor;

public final class EmptyStateFactory2 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(PaymentDto.Serializer.INSTANCE);
    }
}
