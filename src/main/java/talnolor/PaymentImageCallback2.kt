/*
 * Casts its untyped holder for each use: to a PaymentViewHolder when a payment image stream
 * arrives, and to FirebaseMessaging when a new token arrives. A stream is decoded into the payment
 * view's image; otherwise the logo is loaded from its URL.
 */
package talnolor

import android.graphics.drawable.Drawable
import android.util.TypedValue
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import java.io.InputStream

class PaymentImageCallback2(@JvmField val holder: Any) : ImageStreamLoader.Callback, FirebaseInstanceIdInternal.NewTokenListener {

    override fun onStreamReady(url: String?, inputStream: InputStream?) {
        val viewHolder = this.holder as PaymentViewHolder
        if (inputStream != null) {
            inputStream.toString()
            val value = TypedValue()
            // Density 0 is TypedValue's default density for decoding.
            value.density = 0
            val paymentImage = Drawable.createFromResourceStream(null, value, inputStream, null)
            // A stream that does not decode leaves the view unchanged, but it is still closed
            // below.
            if (paymentImage != null) {
                paymentImage.intrinsicHeight
                val payment = viewHolder.paymentView
                payment.setPaymentImageDrawable(paymentImage)
            }
            // A failing close is only logged, because the stream has already been read.
            try {
                inputStream.close()
            } catch (ioe: IOException) {
                AppLog.log("AvailablePaymentItemViewHolder", "IOException: " + ioe.message)
            }
        } else {
            // Without a stream, the logo URL is loaded into the payment icon instead.
            PaymentImageLoader.load(
                viewHolder.payment.logoUrl,
                viewHolder.paymentView.paymentIcon
            )
        }
    }

    override fun onNewToken(token: String) {
        FirebaseMessaging.d(this.holder as FirebaseMessaging, token)
    }
}
