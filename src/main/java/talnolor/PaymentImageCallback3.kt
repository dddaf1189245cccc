/*
 * Shows a downloaded payment image on the card's payment view. When no stream arrives, it falls
 * back to IconLoader with the provider's logoUrl.
 */
package talnolor

import android.graphics.drawable.Drawable
import android.util.TypedValue
import java.io.IOException
import java.io.InputStream

class PaymentImageCallback3 (
    val paymentProvider: Payment,
    val viewHolder: PaymentCardAdapter.PaymentViewHolder
    ): StreamDownloader.StreamCallback {
    override fun onStreamReady(string: String?, stream: InputStream?) {
        if (stream != null) {

            val values = TypedValue()
            values.density = TypedValue.DENSITY_DEFAULT
            val drawable = Drawable.createFromResourceStream(null, values, stream, null)
            // A stream that does not decode leaves the view untouched.
            if (drawable != null) {
                val top = drawable.intrinsicHeight
                viewHolder.paymentView.setPaymentImageDrawable(drawable)
            }

            // The stream is closed even when decoding failed; a close error is only logged.
            try {
                stream.close()
            } catch (ioe: IOException) { ChunkedLogger.log("StoredPaymentItemViewHolder", "IOException: ${ioe.message}") }

        } else {
            IconLoader.load(paymentProvider.logoUrl, viewHolder.paymentView.getPaymentIcon())
        }
    }
}
