package talnolor;

public final class BooleanSuppliers {
    public static final FalseSupplier FALSE_SUPPLIER;
    public static final ValueSupplier TRUE_SUPPLIER;

    static {
        TRUE_SUPPLIER = new ValueSupplier() {
            @Override
            public final Object get() {
                return Boolean.TRUE;
            }
        };
        FALSE_SUPPLIER = new FalseSupplier();
    }
}
