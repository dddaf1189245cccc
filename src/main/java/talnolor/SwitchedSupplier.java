/*
 * Supplier that chooses by variant. Variant 0 returns DefaultsFactory.create(), and any other
 * value returns a ColorSet with all seven colors set to Color3.DEFAULT.
 */
package talnolor;

public final class SwitchedSupplier implements NoArgFunction {
    public final int variant;

    public SwitchedSupplier(int variant) {
        this.variant = variant;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DefaultsFactory.create();
            default:
                long j = Color3.DEFAULT;
                return new ColorSet(j, j, j, j, j, j, j);
        }
    }
}
