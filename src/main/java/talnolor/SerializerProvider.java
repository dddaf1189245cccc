/*
 * Supplier that returns the serializer from HeaderContentDto's companion on each invoke.
 */
package talnolor;

public final class SerializerProvider implements NoArgFunction {

    @Override
    public final Object invoke() {
        return HeaderContentDto.Companion.serializer();
    }

}
