/*
 * Runs one of two deferred actions chosen by kind.
 */
package talnolor;

import android.widget.ImageView;

public final class DeferredViewTask implements Function0 {
   public final int kind;
   public final Object target;

   public DeferredViewTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind){
         // Kind 0 treats the target as a Function0, runs it and returns Unit rather than its
         // result.
         case 0:  ((Function0) target).invoke();
            return Unit.INSTANCE;
         // Any other kind finds the response image view; requireView throws if the fragment has no
         // view yet.
         default: return (ImageView) ((LogDetailsFragment)target).requireView().findViewById(de.talnolor.android.R.id.image_log_response);
      }
   }
}
