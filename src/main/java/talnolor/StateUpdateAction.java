/*
 * Two-argument callback that calls the fragment's ResultsContent again with the captured state,
 * config and callbacks and the composer it receives.
 */
package talnolor;

public final class StateUpdateAction implements Function22 {
    public final ConnectionOverviewFragment screen;
    public final BoxScope state;
    public final ConnectionConfig config;
    public final ConnectionGroup callbacks;
    public final int flags;

    public StateUpdateAction(ConnectionOverviewFragment connectionOverviewFragment, BoxScope state, ConnectionConfig config, ConnectionGroup callbacks, int flags) {
        this.screen = connectionOverviewFragment;
        this.state = state;
        this.config = config;
        this.callbacks = callbacks;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer and discarded, so a value of another type throws
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the stored flags is set before mixing; for example, flags 4 becomes 5 and is
        // then passed to BitMixer.mixBits.
        int mixedFlags = BitMixer.mixBits(this.flags | 1);
        this.screen.ResultsContent(this.state, this.config, this.callbacks, composer, mixedFlags);
        return Unit.INSTANCE;
    }
}
