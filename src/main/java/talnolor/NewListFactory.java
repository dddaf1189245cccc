/*
 * Creates a new list serializer for anonymous ticket DTOs on each call.
 */
package talnolor;

public final class NewListFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(AnonymousTicketsDto.Serializer.INSTANCE);
    }
}
