/*
 * Turns a two-argument call into a ScaffoldFrameDefault call with the stored modifier, content and
 * scrollState.
 */
package talnolor;

public final class ComposeRenderer implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final ComposableLambda2 owner;
    public final int scrollState;

    /**
     * The third constructor argument is not stored.
     */
    public ComposeRenderer(androidx.compose.ui.d modifier, ComposableLambda2 composableLambda2, int i, int scrollState) {
        this.modifier = modifier;
        this.owner = composableLambda2;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerState composer = (ComposerState) obj;
        ((Integer) obj2).getClass();
        // Always mixBits(49), whatever the incoming integer or the constructor arguments.
        int flags = BitMixer.mixBits(49);
        FrameComponents.ScaffoldFrameDefault(this.modifier, this.owner, composer, flags, this.scrollState);
        return UnitResult.INSTANCE;
    }
}
