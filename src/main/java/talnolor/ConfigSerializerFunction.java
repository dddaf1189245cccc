/*
 * Ignores its argument and returns HeaderOneDto's companion serializer cast to a
 * DeserializationStrategy.
 */
package talnolor;

public final class ConfigSerializerFunction implements Function1 {
    public ConfigSerializerFunction() {
    }

    @Override
    public final Object invoke(Object it) {
        return (DeserializationStrategy) HeaderOneDto.Companion.serializer();
    }
}
