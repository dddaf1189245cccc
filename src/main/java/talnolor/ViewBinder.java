/*
 * Exposes a view and binds an item to it, taking a continuation argument.
 */
package talnolor;

import android.view.View;

public interface ViewBinder {
   View getView();

   void bind(BindableItem item, ContinuationImpl continuation);
}
