/*
 * A no-argument factory selected by variant. Variant 0 builds LazyDefaults, variant 1 returns the
 * shared DefaultHolder value, and any other variant creates a new ClearableObjectPool on each
 * call.
 */
package talnolor;

public final class FactoryProvider3 implements NoArgFunction {
    public final int variant;

    public FactoryProvider3(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return LazyDefaults.create();
            case 1:
                return DefaultHolder.VALUE;
            default:
                return new ClearableObjectPool<>();
        }
    }
}
