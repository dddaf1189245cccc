/*
 * Deferred action chosen by kind: kind 0 finds the positive altitude TextView inside a
 * ConnectionTravelInfoView target, and any other kind runs the target as a no-argument function.
 */
package talnolor;

import android.widget.TextView;

import de.talnolor.ui.view.ConnectionTravelInfoView;

public final class ViewLookup implements NoArgFunction {
   public final int kind;
   public final Object target;

   public ViewLookup(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object target = this.target;
      Object value;
      switch(this.kind) {
      case 0:
         int flag = ConnectionTravelInfoView.DEFAULT_LINE_FLAG;
         int viewId = de.talnolor.common.R.id.text_connection_positive_altitude;
         // findViewById returns null when no child has that id, and the result is returned as is.
         value = (TextView)((ConnectionTravelInfoView)target).findViewById(viewId);
         return value;
      default:
         ((NoArgFunction)target).invoke();
         value = Unit.INSTANCE;
         return value;
      }
   }
}
