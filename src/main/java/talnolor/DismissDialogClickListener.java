/*
 * Serves two listener roles: as a view click listener it reports false to the callback and
 * dismisses the tracking consent dialog, and as a dialog button listener it only dismisses the
 * dialog that delivered the click.
 */
package talnolor;

import kotlin.jvm.functions.Function1;

import android.content.DialogInterface;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Function1<Boolean, kotlin.Unit> callback;
    public final TrackingConsentDialog dialog;

    /**
     * For a plain dialog button that only closes its dialog.
     */
    public DismissDialogClickListener() {
        this.callback = null;
        this.dialog = null;
    }

    public DismissDialogClickListener(Function1<Boolean, kotlin.Unit> unaryFunction, TrackingConsentDialog trackingConsentDialog) {
        this.callback = unaryFunction;
        this.dialog = trackingConsentDialog;
    }

    @Override
    public final void onClick(View view) {
        this.callback.invoke(Boolean.FALSE);
        this.dialog.dismiss();
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
