/*
 * Supplies a new list serializer on each call, with elements handled by the LazySerializableBase
 * companion serializer.
 */
package talnolor;

public final class SerializerFactory3 implements Function0 {
   public final Object invoke() {
      return new ArrayListSerializer<>(LazySerializableBase.Companion.serializer());
   }
}
