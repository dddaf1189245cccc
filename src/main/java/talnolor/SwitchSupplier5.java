/*
 * Supplies one of two serializers chosen by variant: 0 gives the model serializer, and any other
 * value gives a list serializer of PaymentDto.
 */
package talnolor;

public final class SwitchSupplier5 implements NoArgFunction {
    public final int variant;

    public SwitchSupplier5(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return de.talnolor.model.ModelSerializers.serializer();
            default:
                return new ElementListSerializer<>(PaymentDto.Serializer.INSTANCE);
        }
    }
}
