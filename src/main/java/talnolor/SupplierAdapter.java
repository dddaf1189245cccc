/*
 * Adapts a no-argument supplier to a one-argument call that ignores the argument and returns the
 * supplier's result.
 */
package talnolor;

public final class SupplierAdapter implements t36 {
    public final r36 supplier;

    public SupplierAdapter(r36 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.supplier.invoke();
    }
}
