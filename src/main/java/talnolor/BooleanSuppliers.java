/*
 * Holds two shared suppliers, both built once in the static initializer: one always returns
 * Boolean.TRUE, the other is a FalseSupplier.
 */
package talnolor;

import java.util.function.Supplier;

public final class BooleanSuppliers {
    public static final FalseSupplier FALSE_SUPPLIER;
    public static final Supplier<Object> TRUE_SUPPLIER;

    static {
        TRUE_SUPPLIER = new Supplier<Object>() {
            @Override
            public final Object get() {
                return Boolean.TRUE;
            }
        };
        FALSE_SUPPLIER = new FalseSupplier();
    }
}
