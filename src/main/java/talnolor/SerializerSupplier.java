/*
 * Deferred factory that returns the header content serializer from its companion on every call.
 */
package talnolor;

public final class SerializerSupplier implements NoArgFunction {
    @Override
    public final Object invoke() {
        return HeaderContentDto.Companion.serializer();
    }
}
