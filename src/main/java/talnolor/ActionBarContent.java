/*
 * Adapts a stored navigation state and action callback into a two-argument composable callback,
 * which renders the action bar through ActionBarLayout.render with the composer it receives.
 */
package talnolor;

public final class ActionBarContent implements TwoArgFunction {
    public final NavigationInstruction state;
    public final NoArgFunction onAction;
    public final int flags;

    public ActionBarContent(NavigationInstruction state, NoArgFunction onAction, int flags) {
        this.state = state;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer)arg2).intValue();
        // The lowest bit is forced on before BitMixer.mixBits, so the value handed to render
        // always derives from flags | 1, e.g. flags 4 is mixed as 5.
        int changedFlagsHash = BitMixer.mixBits(flags | 1);
        ActionBarLayout.render(state, onAction, composer, changedFlagsHash);
        return Unit.INSTANCE;
    }
}
