/*
 * Selector 0 yields Unit, and every other value yields ProductType2.getDefault(), fetched anew on
 * each invoke.
 */
package talnolor;

public final class SwitchInvoker implements NoArgFunction {

    public final int selector;

    public SwitchInvoker(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return Unit.INSTANCE;
            default:
                return ProductType2.getDefault();
        }
    }
}
