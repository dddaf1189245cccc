package talnolor;

import android.view.View;

/**
 * Click handler for the tracking consent dialog that reports a declined choice and then closes the
 * dialog.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final UnaryFunction callback;
    public final TrackingConsentDialog dialog;

    public DismissDialogClickListener(UnaryFunction unaryFunction, TrackingConsentDialog trackingConsentDialog) {
        this.callback = unaryFunction;
        this.dialog = trackingConsentDialog;
    }

    @Override
    public final void onClick(View view) {
        // The callback gets FALSE before dismiss, so the decision is recorded even if dismissing
        // tears the dialog down.
        this.callback.invoke(Boolean.FALSE);
        this.dialog.dismiss();
    }
}
