/*
 * Click handler for the tracking consent dialog: each click reports true to the callback and then
 * dismisses the dialog.
 */
package talnolor;

import kotlin.jvm.functions.Function1;

import android.view.View;

public final class DismissingClickListener implements View.OnClickListener {
    public final Function1<Boolean, kotlin.Unit> callback;
    public final TrackingConsentDialog dialog;

    public DismissingClickListener(Function1<Boolean, kotlin.Unit> callback, TrackingConsentDialog trackingConsentDialog) {
        this.callback = callback;
        this.dialog = trackingConsentDialog;
    }

    @Override
    public final void onClick(View view) {
        // The callback runs first, so it executes while the dialog is still showing.
        this.callback.invoke(Boolean.TRUE);
        this.dialog.dismiss();
    }
}
