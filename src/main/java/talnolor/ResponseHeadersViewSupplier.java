/*
 * Lazily looks up the response-headers TextView in the log details fragment's view. requireView
 * throws if the view does not exist yet, and findViewById returns null if the id is absent.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

import de.talnolor.android.R;

public final class ResponseHeadersViewSupplier implements NoArgFunction {
    public final LogDetailsFragment fragment;

    public ResponseHeadersViewSupplier(LogDetailsFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
      View view = this.fragment.requireView();
      int viewId = R.id.text_log_response_headers;
      return (TextView)view.findViewById(viewId);
   }
}
