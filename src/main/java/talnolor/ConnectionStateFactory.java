/*
 * On each invoke, supplies a new ArrayListSerializer built around the ReceiptTicketDto serializer
 * instance.
 */
package talnolor;

public final class ConnectionStateFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(ReceiptTicketDto.Serializer.INSTANCE);
    }
}
