/*
 * A link span that opens URIs passing isUriValid in the app's WebViewActivity and reports its
 * tracking event. Any other URI falls back to the inherited click handling.
 */
package de.talnolor.utils

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import de.talnolor.app.WebViewActivity
import de.talnolor.tracking.Webbug

internal class InterappURLSpan : TrackableURLSpan {
    constructor(url: String?, trackingEvent: String? = null) : super(url, trackingEvent)
    constructor(src: Parcel) : super(src)

    override fun onClick(widget: View) {
        val uri = Uri.parse(url)
        val context = widget.context
        // The tracking event is sent only on the in-app path, not when falling back to
        // super.onClick.
        if (isUriValid(context, uri)) {
            trackingEvent?.let { Webbug.trackEvent(it) }
            widget.context.startActivity(
                Intent(widget.context, WebViewActivity::class.java)
                    .setData(uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            )
        } else {
            super.onClick(widget)
        }
    }

    companion object {
        /**
         * Lets the span be restored from a Parcel through the Parcel constructor.
         */
        var CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<Any?> {
            override fun createFromParcel(source: Parcel): Any? {
                return InterappURLSpan(source)
            }

            override fun newArray(size: Int): Array<Any?> {
                return arrayOfNulls(size)
            }
        }
    }
}
