/*
 * Emits true into the held flow collector each time the dialog button it is registered on is
 * clicked, whichever button that is.
 */
package talnolor;

import android.content.DialogInterface;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final FlowCollector collector;

    public DialogConfirmListener(FlowCollector flowCollector) {
        this.collector = flowCollector;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.collector.emit(Boolean.TRUE);
    }
}
