/*
 * Holds one Android Context, set at construction and never replaced.
 */
package talnolor;

import android.content.Context;

public final class ContextHolder4 {
   public final Context context;

   public ContextHolder4(Context context) {
      this.context = context;
   }
}
