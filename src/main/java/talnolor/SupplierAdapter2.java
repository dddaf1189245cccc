/*
 * Function that ignores its argument and returns whatever the wrapped adapter's supplier produces
 * on each call.
 */
package talnolor;

import java.util.function.Function;

public final class SupplierAdapter2 implements Function {
    public final SupplierAdapter callback;

    public SupplierAdapter2(SupplierAdapter supplierAdapter) {
        this.callback = supplierAdapter;
    }

    @Override
    public final Object apply(Object obj) {
        return this.callback.supplier.invoke();
    }
}
