/*
 * Action chosen by variant: variant 0 refreshes ShortcutItem2.variantProperty and returns Unit,
 * and any other variant returns a new DefaultValueHolder per call.
 */
package talnolor;

public final class LazyAction implements NoArgFunction {
    public final int variant;

    public LazyAction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ShortcutItem2.variantProperty.refresh();
                return Unit.INSTANCE;
            default:
                return new DefaultValueHolder();
        }
    }
}
