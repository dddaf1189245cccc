/*
 * Lazy view lookup that finds the request-time text view in the fragment's view. requireView
 * throws if the fragment has no view yet.
 */
package talnolor;

import android.widget.TextView;

public final class RequestTimeViewLookup implements Function0 {
   public final LogDetailsRequestFragment fragment;

   public RequestTimeViewLookup(LogDetailsRequestFragment fragment) {
      this.fragment = fragment;
   }

   public Object invoke() {
      return (TextView)this.fragment.requireView().findViewById(de.talnolor.android.R.id.text_log_request_time);
   }
}
