/*
 * Supplies a fresh ArrayListCodec over the ElementSerializer singleton on every call.
 */
package talnolor;

public final class ResultFactory2 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListCodec<>(ElementSerializer.Holder.INSTANCE);
    }
}
