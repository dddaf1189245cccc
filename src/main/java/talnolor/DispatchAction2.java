/*
 * Routes an argument by kind: kind 0 stores an int taken from a packed size, and any other kind
 * sets the selected value on a settings view model.
 */
package talnolor;

public final class DispatchAction2 implements UnaryFunction {
   public final int kind;
   public final Object target;

   public DispatchAction2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.kind) {
      case 0:
         // The mask keeps only the low 32 bits, so packed 0x0000000500000014 stores 20.
         long packed = ((LongSize)arg).packedValue;
         int value = (int)(packed & 4294967295L);
         ((IntStateHolder)this.target).storeInt(value);
         arg = Unit.INSTANCE;
         return arg;
      default:
         Integer index = (Integer)arg;
         index.intValue();
         ((SettingsState)this.target).getViewModel().selectedValue.setValue(index);
         arg = Unit.INSTANCE;
         return arg;
      }
   }
}
