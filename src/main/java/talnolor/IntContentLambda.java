/*
 * Deferred call of the screen's ScreenCapturedSnackbar, run again with each composer it is given.
 */
package talnolor;

public final class IntContentLambda implements TwoArgFunction {
    public final int $value;

    public IntContentLambda(ConnectionDetailsScreen2 connectionDetailsScreen2, int value) {
        this.this$0 = connectionDetailsScreen2;
        this.$value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed argument is unboxed but not used; the flags passed on are mixBits of value
        // with its lowest bit set.
        int mixBits = BitMixer.mixBits(this.$value | 1);
        this.this$0.ScreenCapturedSnackbar(composer, mixBits);
        return Unit.INSTANCE;
    }

    public final ConnectionDetailsScreen2 this$0;
}
