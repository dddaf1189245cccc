/*
 * On dismissal of the payment parameter dialog, finishes its fragment with result -1 and no data,
 * then closes it.
 */
package talnolor;

import android.content.DialogInterface;

import de.rendavia.mticket.BaseTickeosFragment;

public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final PaymentParameterFragment dialog;

    public DialogDismissListener2(PaymentParameterFragment paymentParameterFragment) {
        this.dialog = paymentParameterFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BaseTickeosFragment baseTickeosFragment = this.dialog;
        // The result is set before close is called.
        baseTickeosFragment.finishWithResult(-1, null);
        baseTickeosFragment.close();
    }
}
