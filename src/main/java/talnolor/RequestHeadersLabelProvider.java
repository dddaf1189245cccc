/*
 * Looks up the request-headers label TextView in the fragment's view on each call. requireView
 * throws IllegalStateException when the fragment has no view.
 */
package talnolor;

import android.widget.TextView;

public final class RequestHeadersLabelProvider implements Function0 {
   public final RequestLogFragment fragment;

   public RequestHeadersLabelProvider(RequestLogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      return (TextView) this.fragment.requireView().findViewById(de.talnolor.android.R.id.text_log_request_headers_label);
   }
}
