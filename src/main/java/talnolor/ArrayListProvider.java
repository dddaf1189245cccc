package talnolor;

/**
 * Each call builds a new list serializer for JavaLocalDateSerializer elements.
 */
public final class ArrayListProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer(JavaLocalDateSerializer.INSTANCE);
    }
}
