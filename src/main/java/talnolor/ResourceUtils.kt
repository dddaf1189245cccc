package talnolor

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

/**
 * Reads plain values from the app's resources for views that hold only a context.
 */
object ResourceUtils {

    /** The fraction resource as a factor, e.g. 38% gives 0.38. */
    @JvmStatic
    fun fraction(resId: Int, context: Context): Float = context.resources.getFraction(resId, 1, 1)

    @JvmStatic
    fun getFraction(resId: Int, context: Context): Float = fraction(resId, context)

    @JvmStatic
    fun colorStateList(resId: Int, context: Context): ColorStateList? = ContextCompat.getColorStateList(context, resId)

    @JvmStatic
    fun getString(resId: Int, context: Context): String = context.getString(resId)
}

/** The fraction resource as a factor, e.g. 38% gives 0.38. */
fun getFraction(resId: Int, context: Context): Float = ResourceUtils.fraction(resId, context)
