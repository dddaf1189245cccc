/*
 * Replays screen.content with the stored state each time it is invoked with a composer, and
 * returns Unit.
 */
package talnolor;

public final class ComposableWrapper3 implements TwoArgFunction {

    public final ComposeScreen screen;
    public final ComposeState state;

    public ComposableWrapper3(ComposeScreen screen, ComposeState composeState, int changed) {
        this.screen = screen;
        this.state = composeState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        StateFlowHolder stateFlowHolder = ComposeScreen.sharedState;
        // The changed flags are always mixed from the constant 1, so every replay passes the same
        // value to content.
        int i = BitMixer.mixBits(1);
        this.screen.content(this.state, composer, i);
        return Unit.INSTANCE;
    }
}
