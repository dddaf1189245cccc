/*
 * Supplier whose kind picks the result. Kind 0 calls LazyDefaults.create on each invoke, and any
 * other kind returns the shared EmptyDefaults.INSTANCE.
 */
package talnolor;

public final class SwitchSupplier2 implements NoArgFunction {
    public final int kind;

    public SwitchSupplier2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LazyDefaults.create();
            default:
                return EmptyDefaults.INSTANCE;
        }
    }
}
