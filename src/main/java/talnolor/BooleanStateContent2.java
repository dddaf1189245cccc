/*
 * Composable lambda that draws BooleanContent from a boolean state.
 */
package talnolor;

public final class BooleanStateContent2 implements Invocable2 {
    public final MutableState<Boolean> state;

    public BooleanStateContent2(MutableState<Boolean> state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The state is read on each call that is not skipped, so every recomposition draws its
            // latest value.
            BooleanContent.INSTANCE.render(this.state.getValue().booleanValue(), DefaultModifier.INSTANCE, composer, 3120, 4);
        }
        return Unit.INSTANCE;
    }
}
