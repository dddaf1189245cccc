/*
 * Returns a serializer chosen by kind: 0 gives GefosFeature's, 1 gives OptionKind's, and any other
 * value gives a new list-of-strings serializer.
 */
package talnolor;

public final class ViewFactory implements NoArgFunction {
   public final int kind;

   public ViewFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      Object value;
      switch(this.kind) {
      case 0:
         value = GefosFeature.serializer();
         break;
      case 1:
         value = OptionKind.serializer();
         break;
      default:
         value = new ArrayListSerializer(StringSerializer.INSTANCE);
      }

      return value;
   }
}
