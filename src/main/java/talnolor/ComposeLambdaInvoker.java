/*
 * Turns a two-argument call into a ColumnContent call with the stored scope and content, reading
 * the integer argument but not using it.
 */
package talnolor;

public final class ComposeLambdaInvoker implements TwoArgFunction {

    public final ColumnContentScope content;
    public final TriFunction state;
    /**
     * Caller's change flags; invoke ORs in 1, setting the lowest bit, and passes the result
     * through BitMixer.mixBits.
     */
    public final int changed;

    public ComposeLambdaInvoker(ColumnContentScope columnScope, TriFunction triFunction, int changed) {
        this.content = columnScope;
        this.state = triFunction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerState composer = (ComposerState) obj;
        ((Integer) obj2).intValue();
        ComposeWrappersKt.ColumnContent(this.content, this.state, composer, BitMixer.mixBits(this.changed | 1));
        return UnitResult.INSTANCE;
    }
}
