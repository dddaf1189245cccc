/*
 * Each call builds a new object by type: 0 gives a StateColors with three null filters and 15, any
 * other value a list serializer of strings.
 */
package talnolor;

public final class SwitchProvider implements NoArgFunction {
   public final int type;

   public SwitchProvider(int switchVal) {
      this.type = switchVal;
   }

   @Override
   public final Object invoke() {
      if (this.type == 0) {
         return new StateColors((UserInputFilter)null, (UserInputFilter)null, (UserInputFilter)null, 15);
      } else {
         return new ArrayListSerializer(StringSerializer.INSTANCE);
      }
   }
}
