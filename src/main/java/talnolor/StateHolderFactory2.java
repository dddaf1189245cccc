/*
 * Supplies a new ArrayListSerializer for ErrorDto elements on each call.
 */
package talnolor;

public final class StateHolderFactory2 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(ErrorDto.Serializer.INSTANCE);
    }
}
