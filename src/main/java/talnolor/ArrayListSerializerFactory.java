/*
 * Supplies a fresh list serializer for serialized items each time it is invoked.
 */
package talnolor;

public final class ArrayListSerializerFactory implements Function0 {
   @Override
   public final Object invoke() {
      return new ArrayListSerializer(SerializedItem.ItemSerializer.INSTANCE);
   }
}
