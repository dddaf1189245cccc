package talnolor;

import android.view.View;

public final class DismissingClickListener implements View.OnClickListener {
    public final t36 callback;
    public final TrackingConsentDialog dialog;

    public DismissingClickListener(t36 callback, TrackingConsentDialog trackingConsentDialog) {
        this.callback = callback;
        this.dialog = trackingConsentDialog;
    }

    @Override
    public final void onClick(View view) {
        this.callback.invoke(Boolean.TRUE);
        this.dialog.dismiss();
    }
}
