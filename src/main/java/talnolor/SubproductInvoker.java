/*
 * A two-argument function that takes a Composer and an Integer and renders the sheet content with
 * its stored state, index, flag, layout, content lambda and two callbacks, then returns Unit.
 */
package talnolor;

public final class SubproductInvoker implements TwoArgFunction {
    public final SheetState3 subproductField;
    public final int index;
    public final boolean multiple;
    public final SheetLayoutSpec layoutFlags;
    public final ComposableLambda2 listener;
    public final UnaryFunction onSuccess;
    public final UnaryFunction onFailure;

    public SubproductInvoker(SheetState3 sheetState3, int i, boolean z, SheetLayoutSpec layoutSpec, ComposableLambda2 composableLambda2, UnaryFunction function1, UnaryFunction function12, int i2) {
        this.subproductField = sheetState3;
        this.index = i;
        this.multiple = z;
        this.layoutFlags = layoutSpec;
        this.listener = composableLambda2;
        this.onSuccess = function1;
        this.onFailure = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The change flags come from mixing the constant 1; the second argument must be a non-null
        // Integer, or the cast or getClass above throws.
        int updateChangedFlags = BitMixer.mixBits(1);
        ComposableLambda2 listener = this.listener;
        UnaryFunction onSuccess = this.onSuccess;
        UnaryFunction onFailure = this.onFailure;
        SheetUtils.SheetContent(this.subproductField, this.index, this.multiple, this.layoutFlags, listener, onSuccess, onFailure, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
