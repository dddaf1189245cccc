/*
 * Composable body that either skips or renders the wrapped content lambda, passing it a fixed
 * first argument, the current composer and zero change flags.
 */
package talnolor;

public final class ComposeContentWrapper4 implements TwoArgFunction {
    public final ComposableLambda2 content;

    public ComposeContentWrapper4(ComposableLambda2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer getSkipping = (Composer) obj;
        // Skipping needs the low two bits of the flags to equal 2 and the composer to allow it;
        // flags 6 give 6 & 3 = 2, while flags 0 or 1 always render.
        if ((((Number)obj2).intValue() & 3) == 2 && getSkipping.getSkipping()) {
            getSkipping.skipToGroupEnd();
        }
        else {
            this.content.invoke(androidx.compose.foundation.layout.b.a_4, getSkipping, (Integer)0);
        }
        return Unit.INSTANCE;
    }
}
