/*
 * Adapts a two-argument call into target.MyTripsSnackbar. The first argument is cast to Composer,
 * and the second must be a non-null Integer whose value is ignored.
 */
package talnolor;

public final class FunctionInvoker implements TwoArgFunction {

    public final ConnectionDetailsScreen2 target;

    public final int flags;

    public FunctionInvoker(ConnectionDetailsScreen2 target, int flags) {
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // flags | 1 forces the lowest bit on before BitMixer.mixBits, so flags 4 become 5.
        int mixBits = BitMixer.mixBits(flags | 1);
        this.target.MyTripsSnackbar(composer, mixBits);
        return Unit.INSTANCE;
    }
}
