/*
 * Two-argument callback that reruns BodyLevel1 with the captured state, key and content, passing
 * the Composer it receives and flags with bit 0 set, then mixed by BitMixer.mixBits.
 */
package talnolor;

public final class RecomposeScopeAction implements TwoArgFunction {

    public final BodyLevelSpec state;
    public final long key;
    public final ComposableFunction content;
    public final int flags;

    public RecomposeScopeAction(BodyLevelSpec state, long key, ComposableFunction content, int flags) {
        this.state = state;
        this.key = key;
        this.content = content;
        this.flags = flags;
    }

    /**
     * The second argument is unboxed only as a check; its value is ignored.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        int i = BitMixer.mixBits(this.flags | 1);
        long j = this.key;
        BodyLevelKt.BodyLevel1(this.state, j, this.content, composer, i);
        return Unit.INSTANCE;
    }
}
