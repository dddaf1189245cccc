/*
 * Stores a screen, a BoxScope and flags so that, given a Composer, it can call showCanvasContent
 * on that screen again.
 */
package talnolor;

public final class ComposableInvoker5 implements TwoArgFunction {
    public final CommuterOverviewScreen target;
    public final BoxScope argument;
    public final int flags;

    public ComposableInvoker5(CommuterOverviewScreen commuterOverviewScreen, BoxScope boxScope, int i) {
        this.target = commuterOverviewScreen;
        this.argument = boxScope;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
       Composer composer = (Composer) obj;
       int i = ((Integer) obj2).intValue();
       // flags has its lowest bit forced on before BitMixer.mixBits, e.g. 4 becomes 5; the call
       // always returns Unit.INSTANCE.
       int changed = BitMixer.mixBits(this.flags | 1);
       CommuterOverviewScreen target = this.target;
       BoxScope argument = this.argument;
       target.showCanvasContent(argument, composer, changed);
       return Unit.INSTANCE;
    }
}
