/*
 * Dismiss listener that, when the payment parameter dialog closes, delivers a result of -1 with no
 * data to that fragment and then finishes it.
 */
package talnolor;

import android.content.DialogInterface;

import de.rendavia.mticket.BaseTickeosFragment;

public final class DismissDialogListener implements DialogInterface.OnDismissListener {
    public final PaymentParameterFragment dialog;

    public DismissDialogListener(PaymentParameterFragment paymentParameterFragment) {
        this.dialog = paymentParameterFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BaseTickeosFragment fragment = this.dialog;
        // The result is delivered before finish is called.
        fragment.deliverResult(-1, null);
        fragment.finish();
    }
}
