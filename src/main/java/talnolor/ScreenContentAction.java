/*
 * Deferred call that asks the owning FareOverviewFragment to renderDisclaimer in the captured
 * BoxScope. It passes the Composer and the captured flags, with the low bit set and run through
 * BitMixer.mixBits. The Integer argument is unboxed but not used.
 */
package talnolor;

public final class ScreenContentAction implements TwoArgFunction {
    public final int $changed;
    public final FareOverviewFragment owner;
    public final BoxScope state;

    public ScreenContentAction(final FareOverviewFragment owner, final BoxScope state, final int changed) {
        this.owner = owner;
        this.state = state;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        final int i = BitMixer.mixBits($changed | 1);
        this.owner.renderDisclaimer(state, composer, i);
        return Unit.INSTANCE;
    }
}
