/*
 * No-argument factory that builds a new list serializer for tree node DTOs on each call.
 */
package talnolor;

public final class LazySerializerFactory implements Invocable0 {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer(TreeNodeDtoSerializer.INSTANCE);
    }
}
