/*
 * Function that returns HeaderContentDto's serializer from its companion on each call.
 */
package talnolor;

public final class SerializerSupplier3 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return HeaderContentDto.Companion.serializer();
    }
}
