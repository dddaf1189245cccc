/*
 * Reacts to a payment row's toggle by asking the view holder's onSetAsDefault to make this row's
 * payment method the default.
 */
package talnolor;

import android.widget.CompoundButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PaymentCardAdapter.PaymentViewHolder viewHolder;
    public final PaymentMethod paymentMethod;

    public CheckChangeListener(PaymentMethod paymentMethod, PaymentCardAdapter.PaymentViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        this.paymentMethod = paymentMethod;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Only a change to checked fires; unchecking a row does nothing.
        if (z) {
            this.viewHolder.onSetAsDefault.invoke(this.paymentMethod);
        }
    }
}
