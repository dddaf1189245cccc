/*
 * Supplier returning the HeaderContentDto serializer on each invoke.
 */
package talnolor;

public final class SerializerProvider4 implements Function0 {
    @Override
    public final Object invoke() {
        return HeaderContentDto.Companion.serializer();
    }
}
