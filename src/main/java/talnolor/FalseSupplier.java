package talnolor;

public final class FalseSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        return Boolean.FALSE;
    }
}
