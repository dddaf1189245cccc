/*
 * Replays one ToastContent call with the stored composable for the given Composer.
 */
package talnolor;

public final class SimpleRecomposeBlock implements Function22 {
    public final ComposableFunction state;

    public SimpleRecomposeBlock(ComposableFunction composableFunction, int i) {
        this.state = composableFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The flags come from the constant 7, and the constructor's int is never stored.
        int iMixBits = BitMixer.mixBits(7);
        ToastUtils.ToastContent(this.state, (Composer) obj, iMixBits);
        return Unit.INSTANCE;
    }
}
