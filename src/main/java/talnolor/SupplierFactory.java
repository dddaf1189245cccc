package talnolor;

/**
 * Kind 0 yields a Stop list serializer; every other kind yields an OptionHint list serializer.
 */
public final class SupplierFactory implements NoArgFunction {
    public final int kind;

    public SupplierFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ArrayListSerializer<>(de.talnolor.model.Stop.StopSerializer.INSTANCE);
            default:
                return new ArrayListSerializer<>(OptionHint.Serializer.INSTANCE);
        }
    }
}
