/*
 * Supplies a list serializer whose elements use the HeaderContentDto serializer.
 */
package talnolor;

public final class SerializingResultProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer<>(HeaderContentDto.Companion.serializer());
    }
}
