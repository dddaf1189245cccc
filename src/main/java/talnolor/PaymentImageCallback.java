/*
 * Stream callback for a payment field's image. A non-null stream is decoded into a Drawable and
 * set on the payment view. A null stream makes it bind the payment's own icon source to the view's
 * icon instead.
 */
package talnolor;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

public final class PaymentImageCallback implements LibraryInternal.StreamCallback {
    public final PaymentInputField viewHolder;

    public PaymentImageCallback(PaymentInputField paymentInputField) {
        this.viewHolder = paymentInputField;
    }

    @Override
    public final void onStreamReady(String imageKey, InputStream inputStream) {
        PaymentInputField paymentInputField = this.viewHolder;
        if (inputStream != null) {
            TypedValue typedValue = new TypedValue();
            typedValue.density = 0;
            try {
                paymentInputField.paymentItem.paymentView.setPaymentImageDrawable(Drawable.createFromResourceStream(null, typedValue, inputStream, null));
            } finally {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        } else {
            IconBinder.bind(paymentInputField.payment.getIconSource(), paymentInputField.paymentItem.paymentView.getPaymentIcon());
        }
    }
}
