/*
 * Zero-argument thunk that calls the stored callback with the stored int boxed to Integer,
 * discards the callback's result and returns Unit.
 */
package talnolor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntFunctionCall implements Function0 {
   public final Function1 callback;
   public final int value;

   public IntFunctionCall(int value, Function1 callback) {
      this.callback = callback;
      this.value = value;
   }

   public Object invoke() {
      Integer boxed = this.value;
      this.callback.invoke(boxed);
      return Unit.INSTANCE;
   }
}
