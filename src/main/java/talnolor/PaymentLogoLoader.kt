package talnolor

import android.graphics.drawable.Drawable
import android.util.TypedValue
import de.rendavia.mticket.buyticket.payment.PaymentLogoView
import java.io.InputStream

class PaymentLogoLoader(
    private val owner: PaymentParameterFragment,
    private val logoView: PaymentLogoView
) : StreamLoader.StreamCallback {
    override fun onStreamReady(key: String, stream: InputStream?) {
        // When a stream is available it is decoded locally and, if decoding succeeds, the URL load below is skipped.
        if (stream != null) {
            stream.toString()
            val logLevel = LogConfig.level
            val typedValue = TypedValue()
            // Density 0 means the drawable is created without density scaling.
            typedValue.density = 0
            val drawable =
                Drawable.createFromResourceStream(null, typedValue, stream, null)
            // A stream that could not be decoded into a drawable falls back to the URL load.
            if (drawable != null) {
                val height = drawable.getIntrinsicHeight()
                logoView.setPaymentLogo(drawable)
                return
            }
        }
        // With no cached or decodable stream, the logo is fetched from the payment's URL into the view.
        ImageLoader.load(
            owner.mPayment.logoUrl,
            logoView.logoView
        )
    }
}
