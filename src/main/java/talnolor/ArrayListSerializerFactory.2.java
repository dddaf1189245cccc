/*
 * Lazy serializer supplier: kind 0 yields an ArrayListSerializer of ItemSerializer elements.
 */
package talnolor;

public final class ArrayListSerializerFactory implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ArrayListSerializer(ItemSerializer.INSTANCE);
            // Every other kind, including negatives, gets NotificationValueSerializer elements.
            default:
                return new ArrayListSerializer(NotificationValueSerializer.INSTANCE);
        }
    }

    public ArrayListSerializerFactory(int i) {
        this.kind = i;
    }
}
