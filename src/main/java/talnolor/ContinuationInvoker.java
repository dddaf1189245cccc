/*
 * Adapts a two-argument call into showHeader on the stored fragment. The first argument is cast to
 * Composer, and the second is unboxed but not used.
 */
package talnolor;

public final class ContinuationInvoker implements TwoArgFunction {

    public final MyTripsFragment viewModel;
    public final HeaderScope event;
    public final int flags;

    public ContinuationInvoker(MyTripsFragment viewModel, HeaderScope modifier, int i) {
        this.viewModel = viewModel;
        event = modifier;
        flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        Composer p1a = (Composer) p1;
        ((Integer)p2).intValue();
        // flags | 1 always turns on bit 0; with flags 0, mixBits receives 1.
        int a = BitMixer.mixBits(flags | 1);
        viewModel.showHeader(event, p1a, a);
        return Unit.a;
    }
}
