package talnolor;

/**
 * Each call builds a new list serializer for LocalDateSerializer2 elements.
 */
public final class ArrayListProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer(LocalDateSerializer2.INSTANCE);
    }
}
