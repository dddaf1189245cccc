/*
 * Casts the first argument to a Composer, calls preview with it and mixBits(1), and returns Unit.
 */
package talnolor;

public final class ComposeHandler implements TwoArgFunction {
    @Override // talnolor.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ContentSlotHelperKt.preview(composer, ChangedFlagsKt.mixBits(1));
        return Unit.INSTANCE;
    }
}
