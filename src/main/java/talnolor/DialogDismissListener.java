/*
 * On any dismissal of the dialog, confirmed or cancelled, hands the host's current dateTime to the
 * host's resultHandler.
 */
package talnolor;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final TravelDateDialog host;

    public DialogDismissListener(TravelDateDialog host) {
        super();
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        var host = this.host;
        host.resultHandler.onResult(host.dateTime);
    }
}
