/*
 * Mirrors a Boolean value onto the view's activated state; a null value leaves the view unchanged,
 * and each call returns Unit.
 */
package talnolor;

import android.view.View;

public final class ActivatedViewBinder implements UnaryFunction {
   public final View view;

   public ActivatedViewBinder(View view) {
      this.view = view;
   }

   @Override
   public final Object invoke(Object value) {
      Boolean activated = (Boolean)value;
      if (activated != null) {
         this.view.setActivated(activated);
      }

      return Unit.INSTANCE;
   }
}
