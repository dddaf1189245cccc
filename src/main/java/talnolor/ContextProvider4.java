/*
 * Builds a new ErrorInfoProvider on each get from the Context held by the supplier; a held value
 * that is not a Context fails the cast.
 */
package talnolor;

import android.content.Context;

public final class ContextProvider4 implements Provider4 {
   public final ConstantSupplier2 holder;

   public ContextProvider4(ConstantSupplier2 holder) {
      this.holder = holder;
   }

   @Override
   public final Object get() {
      Context context = (Context) holder.value;
      return new ErrorInfoProvider(context);
   }
}
