/*
 * A URL span that sends an optional tracking event through Webbug before the normal link click,
 * and carries that event name through parcelling after the URLSpan data.
 */
package de.talnolor.utils

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.style.URLSpan
import android.view.View
import de.talnolor.tracking.Webbug

@SuppressLint("ParcelCreator")
open class TrackableURLSpan : URLSpan {
    val trackingEvent: String?

    constructor(s: String?, trackingEvent: String? = null) : super(s) {
        this.trackingEvent = trackingEvent
    }

    /**
     * The event is read after super has read the URL, matching the write order in writeToParcel,
     * so the two must change together.
     */
    constructor(src: Parcel) : super(src) {
        trackingEvent = src.readString()
    }

    /**
     * The event is tracked before super opens the link.
     */
    override fun onClick(widget: View) {
        if (trackingEvent != null) {
            Webbug.trackEvent(trackingEvent)
        }
        super.onClick(widget)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(trackingEvent)
    }

    companion object {
        var CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<Any?> {
            override fun createFromParcel(source: Parcel): Any? {
                return TrackableURLSpan(source)
            }

            override fun newArray(size: Int): Array<Any?> {
                return arrayOfNulls(size)
            }
        }
    }
}
