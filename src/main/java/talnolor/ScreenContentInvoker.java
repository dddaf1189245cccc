/*
 * Captured composable call that re-renders ScreenContent with the stored scope. It sets bit 0 of
 * the saved change flags and passes them through BitMixer first; the incoming integer argument is
 * read but not used.
 */
package talnolor;

public final class ScreenContentInvoker implements TwoArgFunction {
    public final SectionScope state;
    public final int changed;

    public ScreenContentInvoker(SectionScope state, int changed) {
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        int changedFlags = BitMixer.mixBits(changed | 1);
        ScreenContent.render(state, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
