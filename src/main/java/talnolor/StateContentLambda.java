/*
 * Composable callback that renders the owner menu screen's content for the captured box scope and
 * section, returning Unit.
 */
package talnolor;

public final class StateContentLambda implements Function22 {
    public final MoreMenuScreen owner;
    public final BoxScope state;
    public final MoreMenuConfig.MoreMenuSection params;
    public final int changed;

    public StateContentLambda(MoreMenuScreen owner, BoxScope state, MoreMenuConfig.MoreMenuSection params, int changed) {
        this.owner = owner;
        this.state = state;
        this.params = params;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object o) {
        // The low bit of the stored changed value is set before mixing, so a changed of 2 is
        // passed as mixBits(3).
        int mixedChanged = BitMixer.mixBits(changed | 1);
        owner.renderContent(state, params, (Composer) composer, mixedChanged);
        return Unit.INSTANCE;
    }
}
