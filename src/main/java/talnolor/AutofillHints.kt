/*
 * Extension helpers that wrap a string as a ContentType and back, and convert px, dp and sp via
 * the system display metrics; NaN passes through unchanged.
 */
@file:JvmName("AutofillHints")

package talnolor

import android.content.res.Resources
import android.util.TypedValue

fun String.toContentType() = StringSetHolder(setOf(this))

fun ContentType.toStringArray() = (this as StringSetHolder).values.toTypedArray()

fun Float.pxToDp() = if (isNaN()) this else (this / Resources.getSystem().displayMetrics.density)

fun Float.dpToPx() = if (isNaN()) this else TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    Resources.getSystem().displayMetrics
)

fun Float.spToPxCapped(allowedRelativeScale: Float): Float {
    if (isNaN()) return this
    val r = Resources.getSystem().displayMetrics
    val result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, r)
    // A scale of 1 or more caps the result at the dp size times the scale, e.g. 10sp, density 2,
    // scale 1.5 gives at most 30px; smaller scales leave it uncapped.
    return if (allowedRelativeScale >= 1f) result.coerceAtMost(this * r.density * allowedRelativeScale)
    else result
}
