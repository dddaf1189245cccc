/*
 * Supplies a serializer by kind: 0 gives an ArrayList serializer of PaymentDto, and any other kind
 * gives the default from SerializerDefaults.create.
 */
package talnolor;

public final class SerializerProvider implements NoArgFunction {
    public final int kind;

    public SerializerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return new ArrayListSerializer(PaymentDto.Serializer.INSTANCE);
            default:
                return SerializerDefaults.create();
        }
    }
}
