/*
 * Deferred factory whose type code chooses the result: 0 builds fallback values, and any other
 * code returns the shared none value.
 */
package talnolor;

public final class ValueSupplier implements NoArgFunction {
    public final int type;

    public ValueSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return FallbackValues.create();
            default:
                return ValueNone.INSTANCE;
        }
    }
}
