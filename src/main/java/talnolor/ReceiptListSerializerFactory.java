/*
 * Each invocation returns a new list serializer whose elements use the receipt DTO serializer.
 */
package talnolor;

public final class ReceiptListSerializerFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer(ReceiptDto.ReceiptDtoSerializer.INSTANCE);
    }
}
