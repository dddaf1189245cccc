/*
 * Supplies a new list serializer for MessageEntry elements on each call.
 */
package talnolor;

public final class ConfigHolderFactory implements Function0 {
   public final Object invoke() {
      return new ArrayListSerializer<>(de.talnolor.model.MessageEntry.Serializer.INSTANCE);
   }
}
