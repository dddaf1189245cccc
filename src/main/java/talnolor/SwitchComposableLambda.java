/*
 * Composable callback that re-renders SwitchComposable with captured state. It stores the selected
 * state, change handler, modifier, enabled flag and change and default flags, and forwards them on
 * each invoke with bit 0x1 added to the change flags.
 */
package talnolor;

public final class SwitchComposableLambda implements TwoArgFunction
{
    /**
     * Caller's change flags; invoke ORs in 0x1 before mixing.
     */
    public final int changed;
    /**
     * Default-argument mask passed through unchanged.
     */
    public final int defaults;
    public final boolean enabled;
    public final UnaryFunction onCheckedChange;
    public final boolean stateSelected;
    public final androidx.compose.ui.d modifier;

    public SwitchComposableLambda(final boolean stateSelected, final UnaryFunction onCheckedChange, final androidx.compose.ui.d modifier, final boolean enabled, final int changed, final int defaults) {
        this.stateSelected = stateSelected;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, final Object n) {
        Composer composer2 = (Composer)composer;
        ((Integer)n).getClass();
        // For changed 0x4 the value mixed is 0x5.
        final int updateChangedFlags = BitMixer.mixBits(this.changed | 0x1);
        // Arguments go in the same order as the constructor, with the composer and flags inserted
        // before defaults.
        SwitchComposable.render(this.stateSelected, this.onCheckedChange, this.modifier, this.enabled, composer2, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
