package talnolor

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.FractionRes
import com.google.android.material.color.MaterialColors

/**
 * Reads values of the context's theme for the shop's views: a colour, colour list or dimension
 * that a theme attribute names, and fraction resources.
 */
object ThemeResources {

    /** The fraction resource as a factor, e.g. 38% gives 0.38. */
    @JvmStatic
    fun resolveFraction(@FractionRes resId: Int, context: Context): Float = ResourceUtils.fraction(resId, context)

    /** The colour that the theme attribute names. */
    @JvmStatic
    fun resolveColor(@AttrRes attr: Int, context: Context): Int =
        MaterialColors.getColor(context, attr, "theme attribute not set")

    /** The colour state list that the theme attribute names, or null when the theme has none. */
    @JvmStatic
    fun resolveColorStateList(@AttrRes attr: Int, context: Context): ColorStateList? =
        MaterialColors.getColorStateListOrNull(context, attr)

    /** The dimension in pixels that the theme attribute names, or 0 when the theme has none. */
    @JvmStatic
    fun resolveDimension(context: Context, @AttrRes attr: Int): Float {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) {
            value.getDimension(context.resources.displayMetrics)
        } else {
            0f
        }
    }
}
