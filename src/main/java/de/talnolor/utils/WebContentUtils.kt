/*
 * Turns HTML into clickable spanned text for a TextView. linkifyHtml parses the HTML, copies its
 * plain text into a new SpannableString and re-applies every span at its original range, swapping
 * URL spans for TrackableURLSpan or InterappURLSpan. setHtmlText routes text through linkifyHtml
 * unless it is already Spanned, then enables link navigation.
 */
@file:JvmName("WebContentUtils")

package de.talnolor.utils

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import de.talnolor.common.R
import android.text.method.LinkMovementMethod

fun String.asHref(href: String?): String =
    if (href != null) "<a href=\"$href\">$this</a>" else this

fun Uri.getTargetUrl(): String? = getQueryParameter("url")

fun isUriValid(context: Context, uri: Uri?): Boolean =
    uri != null && uri.scheme == context.getString(R.string.haf_inter_app_scheme) && "webview" == uri.host

@JvmOverloads
fun linkifyHtml(context: Context, text: String, trackable: Boolean, trackingEvent: String? = null): SpannableString {
    val spannedString = fromHtmlNotNull(text)
    // Spans of every type are collected, so non-link styling is copied over too.
    val urlSpans = spannedString.getSpans(0, spannedString.length, Any::class.java)

    return SpannableString(spannedString.toString()).apply {
        urlSpans.forEach {
            val span = if (it is URLSpan) {
                val uri = Uri.parse(it.url)

                // Tracked only when requested and the link uses the inter-app scheme with host
                // webview; the span then gets the url query parameter, null if missing.
                if (trackable && isUriValid(context, uri)) {
                    TrackableURLSpan(uri.getTargetUrl(), trackingEvent)
                } else {
                    InterappURLSpan(uri.toString(), trackingEvent)
                }
            } else {
                it
            }

            setSpan(span, spannedString.getSpanStart(it), spannedString.getSpanEnd(it), 0)
        }
    }
}

@JvmOverloads
fun setHtmlText(
    view: TextView?,
    text: CharSequence,
    trackingEvent: String? = null
) {
    if (view == null) return

    val spannable = text as? Spanned ?: linkifyHtml(view.context, text.toString(), false, trackingEvent)
    view.apply {
        setText(spannable)
        movementMethod = LinkMovementMethod.getInstance()
        isClickable = false
        isLongClickable = false
    }
}
