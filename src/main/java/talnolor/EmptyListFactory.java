/*
 * Supplier that builds a new list codec for message DTOs on each call.
 */
package talnolor;

public final class EmptyListFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ListCodec<>(MessageDto.Serializer.INSTANCE);
    }
}
