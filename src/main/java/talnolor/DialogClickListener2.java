/*
 * Dialog listener that forwards every click to the host's onDialogClick, whichever button was
 * pressed.
 */
package talnolor;

import android.content.DialogInterface;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final AbstractHost host;

    public DialogClickListener2(AbstractHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int initMarker = AbstractHost.initMarker;
        this.host.onDialogClick();
    }
}
