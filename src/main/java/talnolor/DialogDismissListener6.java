/*
 * Dismiss listener that forwards every dismissal to the owning TConnectBrowserFragment's
 * onDialogDismissed, whichever dialog was dismissed.
 */
package talnolor;

import android.content.DialogInterface;

public final class DialogDismissListener6 implements DialogInterface.OnDismissListener {

    public final TConnectBrowserFragment owner;

    public DialogDismissListener6(TConnectBrowserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        String tag = TConnectBrowserFragment.TAG;
        owner.onDialogDismissed();
    }
}
