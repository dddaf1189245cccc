/*
 * Helpers for resolving string resources by name with fallbacks, converting HTML, styling whole
 * texts with spans, appending inline images and comparing or splitting strings. Resource names are
 * resolved through getIdentifier, where 0 means not found. Most span helpers cover the text from 0
 * to its length, and several turn a null text into an empty one.
 */
@file:JvmName("TalnolorTextUtils")

package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import androidx.annotation.ColorRes
import java.text.Collator

fun Context.getResourceStringByName(name: String?, fallback: String?): String? {
    return getResourceTextByName(name, fallback)?.toString()
}

/**
 * A null text gives the empty string.
 */
fun nullToEmpty(text: String?): String = text ?: ""

fun nullToEmpty(text: CharSequence?) = text ?: ""

/**
 * 0 is never a valid resource id, so it counts as "no string".
 */
fun Context.getStringOrNull(resId: Int): String? {
    return if (resId == 0) {
        null
    } else {
        getString(resId)
    }
}

/**
 * A null name, or a name with no matching string resource, gives 0.
 */
@SuppressLint("DiscouragedApi")
fun Context.getResourceStringId(resourceStringName: String?): Int {
    return resourceStringName?.let {
        resources.getIdentifier(it, "string", packageName)
    } ?: 0
}

/**
 * A fallbackResId of -1 means there is no fallback, so the result is null.
 */
fun Context.getResourceStringByName(name: String?, fallbackResId: Int): String? {
    val stringId = getResourceStringId(name)
    return if (stringId != 0) {
        resources.getString(stringId)
    } else {
        if (fallbackResId != -1) resources.getString(fallbackResId) else null
    }
}

/**
 * Using the [resourceStringName], try to find a string resource of this name within the app.
 * Returns [fallback] if the resource cannot be found.
 */
fun Context.getResourceTextByName(resourceStringName: String?, fallback: CharSequence?): CharSequence? {
    // A null name and an unknown name both lead to fallback.
    return resourceStringName?.let { resString ->
        getResourceStringId(resString).takeIf { it != 0 }?.let { stringId ->
            resources.getText(stringId)
        }
    } ?: fallback
}

fun fromHtml(s: String?): Spanned? {
    return if (s != null) {
        Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY)
    } else null
}

fun fromHtmlNotNull(s: String?): Spanned {
    return fromHtml(s) ?: SpannedString("")
}

/*
Utility methods working with CharSequence
 */

fun CharSequence.color(colorValue: Int): SpannableString {
    // SpannableString.valueOf returns the receiver itself when it already is a SpannableString, so
    // the receiver then gets the span too.
    return SpannableString.valueOf(this).apply {
        setSpan(ForegroundColorSpan(colorValue), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun CharSequence.color(context: Context, @ColorRes colorRes: Int) = color(context.getColor(colorRes))


/**
 * Passing 0 as flags means the span uses the default flags, not SPAN_EXCLUSIVE_EXCLUSIVE as the
 * other helpers do.
 */
fun CharSequence.strikeThrough() = SpannableString.valueOf(this).apply {
    setSpan(StrikethroughSpan(), 0, length, 0)
}

/**
 * A null receiver gives an empty text.
 */
fun CharSequence?.emphasize(): CharSequence = SpannableString.valueOf(nullToEmpty(this)).apply {
    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun CharSequence?.addClickListener(action: Runnable?): CharSequence = SpannableString.valueOf(nullToEmpty(this))
    .apply {
        setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // A null action still leaves the text clickable, but a click does nothing.
                    action?.run()
                }
            },
            0,
            this.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }


/**
 * Appending images to a SpannableString is a bit tricky. It's important to consider the
 * spacing character (nbsp) as well as the mandatory Zero-Width space.
 */
fun SpannableStringBuilder.appendImage(drawable: Drawable) {
    val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
    append(" \u00A0") // Nbsp
    // After the append, length - 2 is the plain space, so the image replaces that space and the
    // nbsp stays after it. For example, "ab" grows to length 4 and the span covers 2..3.
    setSpan(imageSpan, length - 2, length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    append("\u200b") // ZWSP
}

fun getTextWithImages(text: CharSequence, images: List<Drawable>): CharSequence {
    return SpannableStringBuilder().apply {
        append(text)
        // A separating space is added only if text is not empty, so an empty text starts directly
        // with the first image.
        if (length > 0) {
            append(' ')
        }
        for (image in images) {
            appendImage(image)
        }
    }
}

fun Spanned.containsUrlSpan() = getSpans(0, length, URLSpan::class.java).isNotEmpty()

fun attachUrl(text: CharSequence?, url: String?): CharSequence {
    return SpannableString.valueOf(nullToEmpty(text)).apply {
        setSpan(URLSpan(url), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * SECONDARY strength ignores case but keeps accent differences. A null is compared as "---".
 */
fun compareLocaleStrings(s1: String?, s2: String?) =
    Collator.getInstance().apply { strength = Collator.SECONDARY }
        .compare(s1 ?: "---", s2 ?: "---")

fun isDigit(ch: Char): Boolean {
    // Only ASCII digits count; other Unicode digits do not.
    return ch in '0'..'9'
}

/**
 * Returns the run of digits or non-digits that starts at startIndex, and lineLength is an end
 * index, not a length. For s = "AB12C" and lineLength 5, startIndex 0 gives "AB" and startIndex 2
 * gives "12". startIndex must be a valid index and lineLength must be at most s.length, or an
 * index exception is thrown.
 */
fun getChunk(s: String, lineLength: Int, startIndex: Int): String {
    return buildString {
        val firstChar = s[startIndex]
        append(firstChar)
        if (isDigit(firstChar)) {
            for (i in (startIndex + 1) until lineLength) {
                val ch = s[i]
                if (!isDigit(ch)) {
                    break
                }
                append(ch)
            }
        } else {
            for (i in (startIndex + 1) until lineLength) {
                val ch = s[i]
                if (isDigit(ch)) {
                    break
                }
                append(ch)
            }
        }
    }
}
