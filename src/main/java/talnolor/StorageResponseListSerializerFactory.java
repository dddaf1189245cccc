/*
 * Each invocation returns a new list serializer whose elements use the storage response DTO
 * serializer.
 */
package talnolor;

public final class StorageResponseListSerializerFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer(StorageResponseDto.Serializer.INSTANCE);
    }
}
