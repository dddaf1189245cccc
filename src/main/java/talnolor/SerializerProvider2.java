/*
 * Supplies the HeaderContentDto serializer from its companion object on each call.
 */
package talnolor;

public final class SerializerProvider2 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return HeaderContentDto.Companion.serializer();
    }
}
