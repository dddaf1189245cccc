package talnolor

import android.content.Context
import android.util.TypedValue

/** The dimension, in pixels, that the theme attribute [attr] holds; 0 where the theme leaves it unset. */
fun Context.resolveAttribute(attr: Int): Float {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return 0f
    return value.getDimension(resources.displayMetrics)
}
