/*
 * Supplies a serializer chosen by kind: 0 gives a list serializer of tree-node DTOs, and any other
 * value gives a map serializer from String keys to TicketDto values.
 */
package talnolor;

public final class DefaultFactory3 implements NoArgFunction {
    public final int kind;

    public DefaultFactory3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ArrayListSerializer(TreeNodeDtoSerializer.INSTANCE);
            default:
                return new MapSerializer(StringSerializer.INSTANCE, TicketDto.Serializer.INSTANCE);
        }
    }
}
