/*
 * Two-argument function that re-runs ListItemBox with the captured modifier, state, config and
 * flags, taking the Composer from its first argument.
 */
package talnolor;

public final class ComposeCallback implements TwoArgFunction {
    public final int changed;
    public final ComposableLambda2 config;
    public final int defaultFlags;
    public final androidx.compose.ui.d modifier;
    public final StateHolder state;

    public ComposeCallback(androidx.compose.ui.d modifier, StateHolder state, ComposableLambda2 config, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.state = state;
        this.config = config;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is ignored, and changed has its lowest bit set before
        // BitMixer.mixBits; for example, 4 becomes 5.
        ListItemComponents.ListItemBox(this.modifier, this.state, this.config, (Composer) obj, BitMixer.mixBits(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
