package talnolor

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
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

    /** The id of the app's resource of this name and type (e.g. "drawable"); 0 when there is none. */
    @JvmStatic
    fun getIdentifier(resources: Resources, name: String?, type: String): Int =
        resources.getIdentifier(name, type, de.talnolor.android.R::class.java.name.substringBeforeLast('.'))
}

/** The fraction resource as a factor, e.g. 38% gives 0.38. */
fun getFraction(resId: Int, context: Context): Float = ResourceUtils.fraction(resId, context)

/** The fraction resource with this id as a factor, e.g. 38% gives 0.38. */
fun Int.resolveFraction(context: Context): Float = ResourceUtils.fraction(this, context)

/** The colour state list resource with this id. */
fun Int.toColorStateList(context: Context): ColorStateList? = ResourceUtils.colorStateList(this, context)

/** This many density-independent pixels in pixels. */
fun Int.dpToPx(context: Context): Int = de.talnolor.utils.AppUtils.dpToPx(context, this)

/** Sets all four margins of the view to [margin] pixels, where its layout params hold margins. */
fun View.updateMargin(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(margin, margin, margin, margin)
        layoutParams = it
    }
}
